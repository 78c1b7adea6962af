/*
 * Starts a platform login, with the host activity forwarding its activity results here afterwards.
 */
package platform;

import android.app.Activity;
import android.content.Intent;

/**
 * 用某个平台登陆；登陆页的结果由宿主 Activity 的 onActivityResult 转交回来
 */
public interface LoginHandler {
    void login(Activity activity, LoginCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
