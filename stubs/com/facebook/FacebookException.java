/*
 * Stand-in for the Facebook SDK (com.facebook.android), a sign-in, sharing and ad service that is
 * not rebuilt here: only the members the app calls.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
