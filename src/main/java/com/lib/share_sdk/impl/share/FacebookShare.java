/*
 * Shares a link or an image through a Facebook SDK ShareDialog shown over the given activity.
 * share builds a new dialog on each call. It registers a callback that relays success, cancel and
 * error to the caller's ShareCallback, tagged with shareInfo.getPlatType(). It then picks the
 * content: a non-empty URL becomes link content, and otherwise a non-empty image path becomes
 * photo content.
 */
package com.lib.share_sdk.impl.share;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.lib.share_sdk.entity.ShareInfo;

import platform.ShareCallback;
import platform.ShareHandler;

public class FacebookShare implements ShareHandler {
    private static FacebookShare instance;

    private FacebookShare() {

    }

    /**
     * Lazily created on first use; every later call returns that same object.
     */
    public static FacebookShare getInstance() {
        if (instance == null) {
            instance = new FacebookShare();
        }
        return instance;
    }

    @Override
    public void share(Activity activity, ShareInfo shareInfo, ShareCallback callback) {
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(CallbackManager.Factory.create(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                if (callback != null) {
                    callback.onSuccess(shareInfo.getPlatType());
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel(shareInfo.getPlatType());
                }
            }

            @Override
            public void onError(@NonNull FacebookException error) {
                if (callback != null) {
                    // Every SDK error is reported with error code -3 and the exception's message.
                    callback.onError(shareInfo.getPlatType(), -3, error.getMessage());
                }
            }
        });

        // A link takes precedence over an image
        if (!TextUtils.isEmpty(shareInfo.getUrl())) {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            builder.setContentUrl(Uri.parse(shareInfo.getUrl()));
            // The title becomes the link's quote only when non-empty; an empty title leaves the
            // quote unset.
            if (!TextUtils.isEmpty(shareInfo.getTitle())) {
                builder.setQuote(shareInfo.getTitle());
            }
            shareDialog.show(builder.build());
        } else if (!TextUtils.isEmpty(shareInfo.getImagePath())) {
            // The image path is parsed as a URI and handed to the SDK as an image URL.
            SharePhoto photo = new SharePhoto.Builder()
                    .setImageUrl(Uri.parse(shareInfo.getImagePath()))
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
            shareDialog.show(content);
        }
    }
}
