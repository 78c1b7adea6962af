/*
 * Posted to DownloadManager's handler to report a failed download, calling onError and then
 * onComplete on that handler's thread.
 */
package com.lib.share_sdk.download;

/**
 * 下载失败后在 handler 线程回调
 */
class DownloadErrorTask implements Runnable
{

    final OkHttpDownloadCallback outer;

    DownloadErrorTask(OkHttpDownloadCallback outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        outer.callback.onError();
        outer.callback.onComplete();
    }
}
