/*
 * Posted to DownloadManager's handler once the file is fully written; passes the file's absolute
 * path to onSuccess, then calls onComplete.
 */
package com.lib.share_sdk.download;

/**
 * 下载成功后在 handler 线程回调
 */
class DownloadSuccessTask implements Runnable
{
    final OkHttpDownloadCallback outer;

    DownloadSuccessTask(OkHttpDownloadCallback outer)
    {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.callback.onSuccess(outer.file.getAbsolutePath());
        outer.callback.onComplete();
    }
}
