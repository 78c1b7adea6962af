/*
 * Signs a user in with Google Sign-In and reports a LoginResultInfo with plat 2. login stores the
 * callback in a field because a fresh sign-in finishes later, in onActivityResult. It then either
 * answers at once from the last signed-in account or launches the sign-in intent under request
 * code 800. The host must forward its activity results to onActivityResult for that result to be
 * read and reported.
 */
package com.lib.share_sdk.impl.login;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.lib.share_sdk.LoginManager;
import com.lib.share_sdk.entity.LoginResultInfo;

import platform.LoginCallback;
import platform.LoginHandler;

public class GoogleLogin implements LoginHandler {
    /**
     * Ties the launched sign-in intent to its result. onActivityResult ignores any other request
     * code.
     */
    private static final int REQUEST_SIGN_IN = 800;
    /**
     * Set by the latest login call and read in onActivityResult. A second login before the first
     * result arrives replaces it.
     */
    private LoginCallback callback;

    @Override
    public void login(Activity activity, LoginCallback callback) {
        this.callback = callback;
        try {
            // The value from LoginManager is passed to requestIdToken, and the ID token returned
            // for it becomes the result's token.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(LoginManager.getInstance().getToken())
                    .requestEmail()
                    .build();
            // Build a GoogleSignInClient with the options specified by gso.
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
            // A previously signed-in account short-circuits the flow. Success is reported
            // immediately and no sign-in UI starts.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            if (account != null) {
                // Concatenating with the empty string turns the photo Uri into text. When the
                // account has no photo URL, userIcon holds the four characters null.
                callback.onSuccess(null != account ? LoginResultInfo.getLoginResultInfo()
                        .setToken(account.getIdToken())
                        .setUserId(account.getId())
                        .setUserName(account.getDisplayName())
                        .setPlat(2)
                        .setUserIcon("" + account.getPhotoUrl())
                        : null);
                return;
            }
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            activity.startActivityForResult(signInIntent, REQUEST_SIGN_IN);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(-1, e.getMessage());
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SIGN_IN) {
            Task<GoogleSignInAccount> signInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult rethrows a failed sign-in as ApiException, which becomes failure code
                // -1. A null account or a null callback reports nothing.
                GoogleSignInAccount account = signInAccountTask.getResult(ApiException.class);
                if (account != null && callback != null) {
                    LoginResultInfo loginResultInfo = LoginResultInfo.getLoginResultInfo()
                            .setToken(account.getIdToken())
                            .setUserId(account.getId())
                            .setUserName(account.getDisplayName())
                            .setPlat(2)
                            .setUserIcon("" + account.getPhotoUrl());
                    callback.onSuccess(loginResultInfo);
                }
            } catch (ApiException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(-1, e.getMessage());
                }
            }
        }
    }
}
