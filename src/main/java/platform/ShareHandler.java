/*
 * Shares one ShareInfo from an activity, reporting the outcome through the callback.
 */
package platform;

import android.app.Activity;

import com.lib.share_sdk.entity.ShareInfo;

/**
 * 分享到某个平台
 */
public interface ShareHandler {
    void share(Activity activity, ShareInfo shareInfo, ShareCallback callback);
}
