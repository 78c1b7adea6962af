/*
 * Signs a user in through the Facebook SDK and reports a LoginResultInfo with plat 1. A
 * still-valid current token answers at once. Otherwise login registers a callback on the SDK
 * LoginManager and starts a read-permission login. The SDK's answer reaches that callback only
 * after the host forwards its activity result to onActivityResult. Success, cancel and error each
 * map onto the LoginCallback, and every path skips a null callback.
 */
package com.lib.share_sdk.impl.login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lib.share_sdk.entity.LoginResultInfo;

import java.util.Arrays;
import java.util.List;

import platform.LoginCallback;
import platform.LoginHandler;

public class FacebookLogin implements LoginHandler {
    /**
     * A single CallbackManager lives as long as this handler. login registers the SDK callback
     * against it and onActivityResult feeds it, so both calls must go to the same instance.
     */
    CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    public void login(Activity activity, LoginCallback callback) {
        // A non-null, unexpired token counts as signed in, so no login UI is shown. A null or
        // expired token falls through to a fresh login.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLogin = (accessToken != null && !accessToken.isExpired());
        if (isLogin) {
            if (callback != null) {
                // userName receives the name of the token source's enum constant, not a profile
                // name. userIcon and userGender stay null.
                LoginResultInfo loginResultInfo = LoginResultInfo.getLoginResultInfo()
                        .setToken(accessToken.getToken())
                        .setUserId(accessToken.getUserId())
                        .setPlat(1)
                        .setUserName(accessToken.getSource().name());
                callback.onSuccess(loginResultInfo);
            }
            return;
        }
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A null loginResult ends the flow without calling success, cancel or
                        // failure.
                        if (callback != null && loginResult != null) {

                            AccessToken accessToken = loginResult.getAccessToken();
                            LoginResultInfo loginResultInfo = LoginResultInfo.getLoginResultInfo()
                                    .setToken(accessToken.getToken())
                                    .setUserId(accessToken.getUserId())
                                    .setPlat(1)
                                    .setUserName(accessToken.getSource().name());
                            callback.onSuccess(loginResultInfo);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.cancel();
                        }
                    }

                    @Override
                    public void onError(@NonNull FacebookException error) {
                        error.printStackTrace();
                        if (callback != null) {
                            // Every SDK error is reported as failure code -1 with the exception's
                            // message.
                            callback.onFailure(-1, error.getMessage());
                        }
                    }
                });
        List<String> mPermissions = Arrays.asList("public_profile");
        LoginManager.getInstance().logInWithReadPermissions(activity, mPermissions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
