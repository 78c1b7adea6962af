/*
 * Manual test screen for the web container, sharing, login, payment and image picking. A URL typed
 * into the field is saved in preferences, opened in MainActivity and prefilled the next time the
 * screen opens. A long press on the open button reveals the debug container. The public methods
 * that take a View call ShareManager, LoginManager or PayManager with fixed test values and log
 * the callbacks. onActivityResult forwards every result to LoginManager and logs image-pick
 * results.
 */
package com.jalvilia.fiksi.ui;

import platform.LoginCallback;
import platform.ShareCallback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lib.pay.entity.LaunchPayInfo;
import com.lib.pay.googlepay.RechargeListener;
import com.lib.pay.PayManager;
import com.lib.share_sdk.LoginManager;
import com.lib.share_sdk.ShareManager;
import com.lib.share_sdk.entity.LoginResultInfo;
import com.lib.share_sdk.entity.ShareInfo;
import com.dravano.platform.h5.H5Activity;
import com.dravano.platform.helper.PermissionHelper;
import com.dravano.platform.preferences.PrefKey;
import com.dravano.platform.preferences.PrefsHelper;
import com.dravano.platform.utils.DebugLog;
import com.dravano.platform.view.ToastUtils;
import com.jalvilia.fiksi.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class TestActivity extends AppCompatActivity {
    private static final String TAG = "TestActivity";
    /**
     * Preference key holding the last URL opened from this screen.
     */
    private PrefKey<String> urlCache = new PrefKey<>("cacheKey", "cacheUrl", "");
    private EditText urlInput;
    private View debugContainer;

    /**
     * Has to run after onCreate has found urlInput and debugContainer, since both are used here
     * and in the listeners.
     */
    private void initViews() {
        String url = PrefsHelper.get(urlCache);
        if (!TextUtils.isEmpty(url)) {
            urlInput.setText(url);
        }
        findViewById(R.id.openH5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = urlInput.getText().toString();
                // Empty input only shows a toast. Otherwise the URL is saved first, then passed to
                // MainActivity as the url extra.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show("please input url");
                    return;
                }
                PrefsHelper.put(urlCache.setDefaultValue(url));
                Intent intent = new Intent(TestActivity.this, MainActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        // long press reveals the debug buttons
        findViewById(R.id.openH5).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The container is only ever shown, never hidden again. Returning true consumes
                // the long press, so the click listener does not also fire.
                if (debugContainer.getVisibility() != View.VISIBLE) {
                    debugContainer.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }

    /**
     * Granted opens the picker; refused shows PermissionHelper's denial notice.
     */
    private void onStoragePermissionResult(int requestCode, Intent intent, Boolean granted) throws Exception {
        if (granted) {
            startImagePicker(requestCode, intent);
        } else {
            new PermissionHelper(TestActivity.this).showPermissionDenied("");
        }
    }


    @SuppressLint("CheckResult")
    private void requestStoragePermissionAndPick(int requestCode, Intent intent) {
        RxPermissions permissions = new RxPermissions(this);
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean granted = permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (granted) {
            startImagePicker(requestCode, intent);
        } else {
            permissions.request(perms)
                    .subscribe(s -> onStoragePermissionResult(requestCode, intent, s));
        }
    }

    /**
     * Limits the intent to images and starts it with H5Activity.REQUEST_PICK_IMAGE, the code
     * onActivityResult checks. If no app can handle the intent, the exception is printed and
     * nothing opens.
     */
    private void startImagePicker(int requestCode, Intent intent) {
        try {
            intent.setType("image/*");
            startActivityForResult(intent, H5Activity.REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }

    /**
     * Platform type 1 share with title, remote image and a link as content. Outcomes are only
     * logged, and the toast shows whatever the result.
     */
    public void faceBookShare(View view) {
        ShareManager shareManager = ShareManager.getInstance();
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setPlatType(1);
        shareInfo.setTitle("我是分享标题");
        shareInfo.setImagePath("https://files.example/driver/7/l4PIW_1607567085364.jpg");
        shareInfo.setContent("https://www.baidu.com");

        shareManager.share(this, shareInfo, new ShareCallback() {
            @Override
            public void onSuccess(int plat) {
                DebugLog.debug(TAG, "分享成功：" + plat);
            }

            @Override
            public void onError(int plat, int errorCode, String errorMsg) {
                DebugLog.debug(TAG, "分享Error：平台为：" + plat + "\t errorCode:" + errorCode + "\t errorMsg：" + errorMsg);
            }

            @Override
            public void onCancel(int plat) {
                DebugLog.debug(TAG, "分享取消：" + plat);
            }

        });
        ToastUtils.show("分享");
    }

    /**
     * Login type 1. LoginManager also receives activity results through onActivityResult, and the
     * callback only logs the outcome.
     */
    public void faceLogin(View view) {
        LoginManager.getInstance().login(this, 1,
                new LoginCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        DebugLog.debug(TAG, "login fail code:" + code + "  msg:" + msg);
                    }

                    @Override
                    public void onSuccess(LoginResultInfo loginResultInfo) {
                        DebugLog.debug(TAG, "login success：" + loginResultInfo.toString());
                    }

                    @Override
                    public void cancel() {
                        DebugLog.debug(TAG, "login cancel");
                    }
                });
    }

    /**
     * Platform type 2 share with title, remote image and text; no toast follows, unlike
     * faceBookShare.
     */
    public void insShare(View view) {
        ShareManager shareManager = ShareManager.getInstance();
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setPlatType(2);
        shareInfo.setTitle("我是分享标题");
        shareInfo.setImagePath("https://files.example/driver/7/l4PIW_1607567085364.jpg");
        shareInfo.setContent("我是分享内容");

        shareManager.share(this, shareInfo, new ShareCallback() {
            @Override
            public void onSuccess(int plat) {
                DebugLog.debug(TAG, "分享成功：" + plat);
            }

            @Override
            public void onError(int plat, int errorCode, String errorMsg) {
                DebugLog.debug(TAG, "分享Error：平台为：" + plat + "\t errorCode:" + errorCode + "\t errorMsg：" + errorMsg);
            }

            @Override
            public void onCancel(int plat) {
                DebugLog.debug(TAG, "分享取消：" + plat);
            }

        });
    }

    public void login(View view) {
        // Same flow as faceLogin, with login type 2.
        LoginManager.getInstance().login(this, 2, new LoginCallback() {
            @Override
            public void onFailure(int code, String msg) {
                DebugLog.debug(TAG, "login fail code:" + code + "  msg:" + msg);
            }

            @Override
            public void onSuccess(LoginResultInfo loginResultInfo) {
                DebugLog.debug(TAG, "login success：" + loginResultInfo.toString());
            }

            @Override
            public void cancel() {
                DebugLog.debug(TAG, "login cancel");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LoginManager sees every result first. After that, only image-pick results go on, and
        // they are logged only on API 21 and above.
        LoginManager.getInstance().handleActivityResult(requestCode, resultCode, data);

        if (requestCode != H5Activity.REQUEST_PICK_IMAGE) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DebugLog.debug(TAG, "data为：" + data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);
        urlInput = findViewById(R.id.edit);
        debugContainer = findViewById(R.id.ll_container);
        initViews();
    }

    public void openH5(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        // Uses windowType=fullScreen, not the hideTitle value the other screens append.
        intent.putExtra("url", "https://www.baidu.com?windowType=fullScreen");
        startActivity(intent);
    }


    public void pay(View view) {
        LaunchPayInfo launchPayInfo = new LaunchPayInfo();
        // Starts PayManager recharge type 1 with a new LaunchPayInfo and an inline
        // RechargeListener.
        PayManager.getInstance().rechargeWithInfo(1, this, launchPayInfo, new RechargeListener() {
            @Override
            public void onRechargeSuccess(String purchaseToken, String originalJson, String orderNo) {

            }

            @Override
            public void onRechargeFailure(int code, String msg) {

            }

            @Override
            public void onConsumeFailure(int code, String msg) {

            }

            @Override
            public void onRechargeFinished() {

            }
        });
    }

    public void selectPic(View view) {
        // The GET_CONTENT intent goes through the storage permission check before any picker
        // opens.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        requestStoragePermissionAndPick(1, intent);
    }

        public void twitterShare(View view) {
            ShareManager shareManager = ShareManager.getInstance();
            ShareInfo shareInfo = new ShareInfo();
            // Platform type 4 share with title and text only, with no image or URL.
            shareInfo.setPlatType(4);
            shareInfo.setTitle("我是分享标题");
            shareInfo.setContent("我是分享内容");


            shareManager.share(this, shareInfo, new ShareCallback() {
                @Override
                public void onSuccess(int plat) {
                    DebugLog.debug(TAG, "分享成功：" + plat);
                }

                @Override
                public void onError(int plat, int errorCode, String errorMsg) {
                    DebugLog.debug(TAG, "分享Error：平台为：" + plat + "\t errorCode:" + errorCode + "\t errorMsg：" + errorMsg);
                }

                @Override
                public void onCancel(int plat) {
                    DebugLog.debug(TAG, "分享取消：" + plat);
                }

            });
            ToastUtils.show("分享");
        }
    public void whatShare(View view) {
        ShareManager shareManager = ShareManager.getInstance();
        ShareInfo shareInfo = new ShareInfo();
        // Platform type 3 share that adds a URL and a local image path: the app files directory
        // followed by /webp.webp.jpg.
        shareInfo.setPlatType(3);
        shareInfo.setTitle("我是分享标题");
        shareInfo.setUrl("https://www.baidu.com");
        shareInfo.setImagePath(getFilesDir().getPath() + "/" + "webp.webp" + ".jpg");
        shareInfo.setContent("我是分享内容");

        shareManager.share(this, shareInfo, new ShareCallback() {
            @Override
            public void onSuccess(int plat) {
                DebugLog.debug(TAG, "分享成功：" + plat);
            }

            @Override
            public void onError(int plat, int errorCode, String errorMsg) {
                DebugLog.debug(TAG, "分享Error：平台为：" + plat + "\t errorCode:" + errorCode + "\t errorMsg：" + errorMsg);
            }

            @Override
            public void onCancel(int plat) {
                DebugLog.debug(TAG, "分享取消：" + plat);
            }

        });
        ToastUtils.show("分享");
    }

}
