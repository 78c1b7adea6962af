/*
 * Routes a share request to the singleton handler for its platform type. When the image path is a
 * web address, it first downloads the image so the platform receives a local file. The download
 * result comes back through ShareDownloadListener, which shares on the UI thread; otherwise the
 * handler is called directly on the caller's thread.
 */
package com.lib.share_sdk.delegate;

import platform.ShareCallback;
import platform.ShareHandler;

import android.app.Activity;
import android.text.TextUtils;

import com.lib.share_sdk.ShareManager;
import com.lib.share_sdk.download.DownloadManager;
import com.lib.share_sdk.entity.ShareInfo;
import com.lib.share_sdk.impl.share.FacebookAppShare;
import com.lib.share_sdk.impl.share.InstagramShare;
import com.lib.share_sdk.impl.share.TwitterShare;
import com.lib.share_sdk.impl.share.WhatsAppShare;

import java.io.File;

/**
 * 分享的分发器
 */
public class ShareDelegate implements ShareHandler {
    private static final String TAG = "Share";

    /**
     * 检查字符串是否为 http Url <br>
     *
     * @param url 字符串
     * @return 是否为Url
     */
    private boolean isHttpUrl(String url) {
        // A null or empty image path counts as not a URL, so such requests skip the download.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * 选中某个平台的分享 如WhatsApp
     * @param shareInfo {@link ShareInfo}
     * @return {@link ShareHandler}
     */
    private ShareHandler selectPlatform(ShareInfo shareInfo) {
        if (shareInfo == null) {
            return null;
        }
        ShareHandler platform = null;
        // Types 1 to 4 map to Facebook, Instagram, WhatsApp and Twitter; any other value yields
        // null.
        switch (shareInfo.getPlatType()) {
            case 1:
                platform = FacebookAppShare.getInstance();
                break;
            case 2:
                platform = InstagramShare.getInstance();
                break;
            case 3:
                platform = WhatsAppShare.getInstance();
                break;
            case 4:
                platform = TwitterShare.getInstance();
                break;
            default:
                break;
        }
        return platform;
    }

    /**
     * Accepts the same four types that selectPlatform maps, so it is true for every request that
     * gets past the null-handler check.
     */
    private boolean isPlatformSupported(ShareInfo shareInfo) {
        return shareInfo.getPlatType() == 2
                || shareInfo.getPlatType() == 3
                || shareInfo.getPlatType() == 4
                || shareInfo.getPlatType() == 1;
    }

    @Override
    public void share(final Activity activity, final ShareInfo info, final ShareCallback callback) {
        final ShareHandler handler = selectPlatform(info);
        // A null info or an unknown type ends here without calling the callback.
        if (handler == null) {
            return;
        }

        // 网络图片先下载到本地缓存，再用本地路径分享
        if (isPlatformSupported(info) && isHttpUrl(info.getImagePath())) {
            // Images go to <external cache dir>/shareImg; the file name comes from the URL
            // inside DownloadManager.
            String localPath = ShareManager.getInstance().application.getExternalCacheDir().getAbsolutePath() + File.separator + "shareImg";
            // A file already saved under the same name is reused, and the listener is then called
            // at once on this thread instead of after a network fetch.
            DownloadManager.getInstance().download(info.getImagePath(),
                    localPath,
                    new ShareDownloadListener(this, activity, info, handler, callback));

        }
        else {
            handler.share(activity, info, callback);
        }
    }

}
