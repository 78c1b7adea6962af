package com.lib.share_sdk.delegate;

import platform.ShareCallback;
import platform.ShareHandler;

import android.app.Activity;

import com.lib.share_sdk.ShareManager;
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

    @Override
    public void onProgress(long percent, long downloadedSize, long totalSize) {
        // Called on the OkHttp worker thread, once per chunk read.
        if(ShareManager.debug) {
            new StringBuilder().append("\u4e0b\u8f7d\u8fdb\u5ea6: :").append(percent).append("% , \u5df2\u4e0b\u8f7d = ")
                    .append(downloadedSize).append(" , \u6587\u4ef6\u5927\u5c0f = ").append(totalSize);
        }
    }

    @Override
    public void onSuccess(final String localPath) {
        activity.runOnUiThread(new ShareImageReadyTask(this, localPath));
    }



}
