/*
 * Receives the outcome of a share image download and moves it to the activity's UI thread. Success
 * triggers the share through ShareImageReadyTask, and failure reports error code -2 to the share
 * callback.
 */
package com.lib.share_sdk.delegate;

import platform.ShareCallback;
import platform.ShareHandler;

import android.app.Activity;

import com.lib.share_sdk.download.DownloadManager;
import com.lib.share_sdk.entity.ShareInfo;

/**
 * 分享图片的下载回调
 */
class ShareDownloadListener extends DownloadManager.DownloadCallback {
    final ShareDelegate outer;
    final Activity activity;
    final ShareInfo info;
    final ShareHandler handler;
    final ShareCallback callback;

    ShareDownloadListener(ShareDelegate shareDelegate, Activity activity, ShareInfo info, ShareHandler handler, ShareCallback callback) {
        outer = shareDelegate;
        this.activity = activity;
        this.info = info;
        this.handler=handler;
        this.callback = callback;

    }

    @Override
    public void onError() {
        activity.runOnUiThread(() -> callback.onError(info.getPlatType(), -2, "image download failed"));
    }

    /**
     * Progress is ignored, since sharing needs only the final result.
     */
    @Override
    public void onProgress(long percent, long downloadedSize, long totalSize) {
    }

    @Override
    public void onSuccess(final String localPath) {
        // runOnUiThread runs the task immediately when already on the UI thread, which can happen
        // when DownloadManager finds a cached file.
        activity.runOnUiThread(new ShareImageReadyTask(this, localPath));
    }



}
