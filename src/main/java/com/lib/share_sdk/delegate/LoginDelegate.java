/*
 * Chooses a login implementation once, at construction, from a numeric type: 1 for FacebookLogin
 * and 2 for GoogleLogin. It then forwards both login and onActivityResult to that implementation.
 */
package com.lib.share_sdk.delegate;

import platform.LoginCallback;
import platform.LoginHandler;

import android.app.Activity;
import android.content.Intent;

import com.lib.share_sdk.impl.login.FacebookLogin;
import com.lib.share_sdk.impl.login.GoogleLogin;

/**
 * 登陆的分发器
 *
 */
public class LoginDelegate implements LoginHandler {
    private static final String TAG = "Login";

    /**
     * Stays null for any other type. login and onActivityResult then return without doing
     * anything, so the caller's callback is never invoked.
     */
    private LoginHandler impl;

    public LoginDelegate(int loginType) {
        selectImpl(loginType);
    }

    /**
     * 选分发器，未知的登陆类型不会选中任何实现
     * @param loginType 登陆类型
     */
    private void selectImpl(int loginType) {
        switch (loginType) {
            case 1:
                impl = new FacebookLogin();
                break;
            case 2:
                impl = new GoogleLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 把外界调login的响应，递交给本类的impl
     * @param activity {@link Activity}
     * @param callback {@link LoginCallback}
     */
    @Override
    public void login(Activity activity, LoginCallback callback) {
        if (impl != null) {
            impl.login(activity, callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (impl != null) {
            impl.onActivityResult(requestCode, resultCode, data);
        }
    }


}
