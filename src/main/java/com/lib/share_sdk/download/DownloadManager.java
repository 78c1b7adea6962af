package com.lib.share_sdk.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 基于 OkHttp 的文件下载管理器
 */

public class DownloadManager {
    private static final String TAG = "DownloadManager";
    /**
     * 10 * 60 = 600 seconds, which is ten minutes for connect, read and write alike.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 10 * 60;
    private static final int READ_TIMEOUT_SECONDS = 10 * 60;
    private static DownloadManager instance;
    private OkHttpClient httpClient = new OkHttpClient();
    static Handler handler;
    /**
     * 下载回调
     */
    public static abstract class DownloadCallback {
        /**
         * 开始下载，在子线程中回调
         */
        public void onStart() {

        }

        /**
         * 下载结束（成功或失败）后回调
         */
        public void onComplete() {

        }

        /**
         * 下载成功后回调
         *
         * @param path 下载文件路径
         */
        public abstract void onSuccess(String path);

        /**
         * 失败后回调
         */
        public abstract void onError();



        /**
         * 下载进度,只可在onStart()和onComplete()之内回调
         *
         * @param progress 下载百分比
         */
        public abstract void onProgress(long progress, long downloadedSize, long totalSize);


    }
    private DownloadManager() {
        httpClient = httpClient.newBuilder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        // Success and error results are posted to the looper of whichever thread first calls
        // getInstance.
        handler = new Handler(Looper.myLooper());

    }

    public static DownloadManager getInstance() {
        if (null == instance) {
            synchronized (DownloadManager.class) {
                instance = new DownloadManager();
            }
        }
        return instance;
    }

    /**
     * 下载文件
     *
     * @param url    文件路径
     * @param path   文件保存路径
     * @param callback 下载结果回调接口
     */
    public void download(String url, String path, DownloadCallback callback) {
        // An empty name makes downloadFile derive the file name from the whole URL.
        downloadFile(url, path, "", callback);
    }

    /**
     * 下载文件
     *
     * @param url        文件路径
     * @param path       文件保存路径
     * @param name       文件名
     * @param callback   下载结果回调接口
     */
    public void downloadFile(final String url, String path, String name, final DownloadCallback callback) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        if (TextUtils.isEmpty(name)) {
            // the URL's own id keeps two URLs that end in the same file name apart
            name = UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)) + "_" + url.substring(url.lastIndexOf("/") + 1);
        }
        File file = new File(path, name);
        // A file that already exists is reused without any request; onSuccess and onComplete then
        // run on the caller's thread, and onStart is never called.
        if (file.exists()) {
            callback.onSuccess(file.getAbsolutePath());
            callback.onComplete();
            return;
        }
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new OkHttpDownloadCallback(this,callback,file));
    }
}
