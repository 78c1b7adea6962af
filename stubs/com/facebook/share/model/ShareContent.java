/*
 * Stand-in for the Facebook SDK (com.facebook.android), a sign-in, sharing and ad service that is
 * not rebuilt here: only the members the app calls.
 */
package com.facebook.share.model;

import android.os.Bundle;

/** What a ShareDialog shares, as extras of the share screen's Intent. */
public abstract class ShareContent {
    public abstract Bundle toBundle();
}
