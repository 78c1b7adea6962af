/*
 * Swaps the downloaded local path into the caller's ShareInfo, overwriting its URL, then shares
 * through the chosen platform handler.
 */
package com.lib.share_sdk.delegate;

/**
 * 图片下载完成后，用本地路径交给平台实现去分享
 */
class ShareImageReadyTask implements Runnable
{
    final String path;
    final ShareDownloadListener outer;
    ShareImageReadyTask(ShareDownloadListener outer, String path)
    {
        this.outer = outer;
        this.path = path;
    }

    @Override
    public void run() {
        outer.info.setImagePath(path);
        outer.handler.share(outer.activity, outer.info, outer.callback);
    }
}
