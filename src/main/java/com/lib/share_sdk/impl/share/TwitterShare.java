/*
 * Sends text content and an image path to the app with the package name below through
 * ShareHelper.shareToApp. It supplies the ShareManager singleton's application field. Success,
 * error and cancel from the helper are mapped back onto the caller's ShareCallback.
 */
package com.lib.share_sdk.impl.share;

import android.app.Activity;

import com.lib.share_sdk.ShareManager;
import com.lib.share_sdk.entity.ShareInfo;

import platform.ShareCallback;
import platform.ShareHandler;
import util.ShareHelper;

public class TwitterShare implements ShareHandler {
    private static TwitterShare instance;

    private TwitterShare() {

    }

    /**
     * Created lazily on the first request and shared by all later callers.
     */
    public static TwitterShare getInstance() {
        if (instance == null) {
            instance = new TwitterShare();
        }
        return instance;
    }

    @Override
    public void share(Activity activity, ShareInfo shareInfo, ShareCallback callback) {
        // The plat argument from the helper is replaced by shareInfo.getPlatType() in each relayed
        // result. Error codes and messages are kept as they are, and a null callback silently
        // drops the outcome.
        ShareHelper.shareToApp("com.twitter.android", shareInfo.getContent(), shareInfo.getImagePath(), ShareManager.getInstance().application, new ShareCallback() {
            @Override
            public void onSuccess(int plat) {
                if (callback != null) {
                    callback.onSuccess(shareInfo.getPlatType());
                }
            }

            @Override
            public void onError(int plat, int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(shareInfo.getPlatType(), errorCode, errorMsg);
                }
            }

            @Override
            public void onCancel(int plat) {
                if (callback != null) {
                    callback.onCancel(shareInfo.getPlatType());
                }
            }
        });
    }
}
