/*
 * Entry point for third-party login. login builds a fresh LoginDelegate for the requested type and
 * relays its failure, success and cancel results to the caller's callback, dropping them when that
 * callback is null. The delegate is kept in a field so that handleActivityResult, which the host
 * Activity must call from its own result handler, reaches the implementation that started the
 * flow.
 */
package com.lib.share_sdk;

import platform.LoginCallback;

import android.app.Activity;
import android.content.Intent;

import com.lib.share_sdk.delegate.LoginDelegate;
import com.lib.share_sdk.entity.LoginResultInfo;

/**
 * 登陆管理器 统一给外部调用
 */
public class LoginManager {
    private static final String TAG = "Login";

    /** 单例 */
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public static boolean debug = false;

    /**
     * Holds whatever the caller last stored; it starts empty and login never sets it.
     */
    private String token = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private LoginDelegate delegate;

    private LoginManager() {
    }

    /**
     * 开始登陆
     *
     * @param activity  {@link Activity}
     * @param loginType 登陆类型
     * @param callback  {@link LoginCallback}
     */
    public void login(final Activity activity, final int loginType, final LoginCallback callback) {
        // Each call replaces the previous delegate, so results arriving after a second login go
        // only to the newer one.
        delegate = new LoginDelegate(loginType);
        delegate.login(activity, new LoginCallback() {
            @Override
            public void onFailure(int plat, String errMsg) {
                if (callback != null) {
                    callback.onFailure(plat, errMsg);
                }
            }

            @Override
            public void onSuccess(LoginResultInfo loginResultInfo) {
                if (callback != null) {
                    callback.onSuccess(loginResultInfo);
                }
            }

            @Override
            public void cancel() {
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
    }

    /**
     * 给外界的接口，回调回来后，要调用
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any login call are ignored.
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

}
