/*
 * Reports a share's success, error with code and message, or cancellation.
 */
package platform;

/**
 * 分享结果的回调，plat 为分享的平台类型
 */
public interface ShareCallback {
    void onSuccess(int plat);

    void onError(int plat, int errorCode, String errorMsg);

    void onCancel(int plat);
}
