/*
 * Stand-in for the Facebook SDK (com.facebook.android), a sign-in, sharing and ad service that is
 * not rebuilt here: only the members the app calls.
 */
package com.facebook;

import java.io.Serializable;
import java.util.Date;

/**
 * The token of the signed-in user, handed back by the login screen in its result Intent.
 */
public class AccessToken implements Serializable {
    public enum Source {
        FACEBOOK_APPLICATION_WEB
    }

    private static AccessToken currentAccessToken;
    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Source getSource() {
        return Source.FACEBOOK_APPLICATION_WEB;
    }
}
