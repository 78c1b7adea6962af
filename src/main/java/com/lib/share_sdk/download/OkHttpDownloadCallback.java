/*
 * Streams an OkHttp response body into the target file on OkHttp's worker thread. Start and
 * progress are reported there, while the final success or failure is posted to DownloadManager's
 * handler. Any IOException, including a non-success status, removes the file before the error is
 * reported.
 */
package com.lib.share_sdk.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 把 OkHttp 的响应写入文件，并转发给下载回调
 */
class OkHttpDownloadCallback implements Callback {
    final DownloadManager outer;
    final DownloadManager.DownloadCallback callback;
    final File file;
    OkHttpDownloadCallback(DownloadManager outer, DownloadManager.DownloadCallback callback, File file)
    {
        this.outer = outer;
        this.callback = callback;
        this.file = file;
    }
    @Override
    public void onFailure(Call call, IOException e) {
        // Called for network failures before any response. Unlike the other paths, onError and
        // onComplete run directly on OkHttp's thread rather than through the handler.
        callback.onError();
        callback.onComplete();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // onStart fires before the status is checked, so a failing request still gets onStart.
        callback.onStart();
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        long total ;
        FileOutputStream fos = null;
        long delta = 0;
        try {
            total = response.body().contentLength();
            is = response.body().byteStream();
            // Throwing here sends error statuses into the same cleanup and error report as read
            // failures.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            fos = new FileOutputStream(this.file);
            while ((len = is.read(buf)) != -1) {
                delta += len;
                fos.write(buf, 0, len);
                // Integer percent, e.g. 1024 of 4096 bytes gives 25; an unknown length (-1) gives 0.
                long progress = total > 0 ? delta * 100 / total : 0;
                callback.onProgress(progress, delta, total);
            }
            fos.flush();
            DownloadManager.handler.post(new DownloadSuccessTask(this));
        } catch (IOException e) {
            // a partly written file would later be taken as cached
            file.delete();
            DownloadManager.handler.post(new DownloadErrorTask(this));
        } finally {
            // Close failures are swallowed, since the result has already been posted by then.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
