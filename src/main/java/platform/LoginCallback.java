/*
 * Reports a login's outcome: result, failing platform with message, or cancellation.
 */
package platform;

import com.lib.share_sdk.entity.LoginResultInfo;

/**
 * 登陆结果的回调
 */
public interface LoginCallback {
    void onSuccess(LoginResultInfo loginResultInfo);

    void onFailure(int plat, String errMsg);

    void cancel();
}
