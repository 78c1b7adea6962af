/*
 * Splash screen that loads start-up settings from the server, then opens the main screen. onCreate
 * calls fetchAppInfo. An ok reply is cached and applied (optional splash image, jump link, SDK
 * keys), then an update check runs; a failed reply falls back to the cached copy. The update check
 * either shows an UpgradeDialog or calls jumpToLink, which waits 1.5 s, or 3 s after a custom
 * splash image, then opens MainActivity, or TestActivity when launched through the test alias. The
 * jumpLink and splashBgShown fields carry state from applyInitInfo to that final jump.
 */
package com.jalvilia.fiksi.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.share_sdk.LoginManager;
import com.lib.share_sdk.ShareManager;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.config.GlobalConfig;
import com.dravano.platform.entity.BaseResponse;
import com.dravano.platform.http.RetrofitManager;
import com.dravano.platform.http.RxTransformers;
import com.dravano.platform.http.StringObserver;
import com.dravano.platform.http.api.ApiRepository;
import com.dravano.platform.http.api.ApiService;
import com.dravano.platform.preferences.PrefKey;
import com.dravano.platform.preferences.PrefsHelper;
import com.dravano.platform.utils.AppUtils;
import com.dravano.platform.utils.DebugLog;
import com.dravano.platform.utils.DeviceUtils;
import com.dravano.platform.utils.JsonUtils;
import com.dravano.platform.utils.ObjectUtils;
import com.dravano.platform.utils.StringUtils;
import com.dravano.platform.utils.WindowUrlConfig;
import com.dravano.platform.view.ImageLoader;
import com.dravano.platform.view.ToastUtils;
import com.dravano.platform.view.statusbar.QMUIStatusBarHelper;
import com.jalvilia.fiksi.R;
import com.jalvilia.fiksi.config.ApiConfig;
import com.jalvilia.fiksi.entity.InitInfoResp;
import com.jalvilia.fiksi.entity.UpgradeInfo;
import com.jalvilia.fiksi.view.UpgradeDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.Map;

import io.reactivex.Observable;

public class SplashActivity extends RxAppCompatActivity {

    private static final String TAG = "SplashActivity";
    // the test screen's launcher entry, an alias of this activity in the manifest
    private static final String TEST_LAUNCHER = "com.jalvilia.fiksi.ui.TestLauncher";

    /**
     * Remote splash image, shown in place of logoWrapView only when init info carries an image
     * URL.
     */
    ImageView splashBgView;
    LinearLayout logoWrapView;

    /**
     * Set by applyInitInfo after loading a splash image; selects 3000 ms instead of 1500 ms in
     * jumpAfterDelay.
     */
    boolean splashBgShown = false;
    /**
     * Jump link from the last applied init info. It stays null on paths that never reach
     * applyInitInfo, and openMainActivity then uses WindowUrlConfig.DEFAULT_URL.
     */
    private String jumpLink;

    /**
     * The JSON saved here is what loadCachedInitInfo reads back when a later fetch fails.
     */
    private void cacheInitInfo(InitInfoResp resp) {
        String json = JsonUtils.toJson(resp);
        PrefsHelper.put(PrefKey.initInfo().setDefaultValue(json));
        PrefsHelper.put(PrefKey.appId().setDefaultValue(resp.getApp_id()));
    }

    private void openMainActivity(String jumpLink) {
        if (TextUtils.isEmpty(jumpLink))
            jumpLink = WindowUrlConfig.DEFAULT_URL;
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        String url = jumpLink.concat(getUrlSeparator(jumpLink)).concat("windowType=hideTitle");
        intent.putExtra("url", url);
        startActivity(intent);
        finish();
    }

    private void openTestActivity() {
        Intent intent = new Intent(this, TestActivity.class);
        startActivity(intent);
        finish();
    }

    @SuppressLint("CheckResult")
    private void requestPhoneState() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(this::onPhoneStatePermission);
    }

    private String getUrlSeparator(String url) {
        // Null or empty input also yields ?.
        return !TextUtils.isEmpty(url) && url.contains("?") ? "&" : "?";
    }

    /**
     * The link is fixed at posting time; later changes to the jumpLink field do not affect this
     * jump.
     */
    private void jumpAfterDelay(String jumpLink) {
        // keep a custom splash image on screen longer
        BaseApplication.getMainHandler().postDelayed(() -> openMainDelayed(jumpLink), splashBgShown ? 3 * 1000 : 1500);
    }

    /**
     * Swaps the logo for the remote image only when a non-blank URL is given. The jump link goes
     * to the field used by jumpToLink and to preferences, where MainActivity builds deep links
     * from it. The update check comes last because its outcome decides when the jump happens.
     */
    private void applyInitInfo(InitInfoResp resp) {
        if (StringUtils.isNotBlank(resp.getSplash_bg_url())) {
            logoWrapView.setVisibility(View.GONE);
            splashBgView.setVisibility(View.VISIBLE);
            ImageLoader.load(splashBgView, resp.getSplash_bg_url());
            splashBgShown = true;
        }

        jumpLink = resp.getJump_link();

        PrefsHelper.put(PrefKey.jumpLink().setDefaultValue(resp.getJump_link()));
        initShareSdk(resp);

        checkAppUpdate();
    }

    private void initShareSdk(InitInfoResp resp) {
        // An empty Facebook id or secret, or an empty Google client id, is replaced by a fixed
        // literal, so the SDKs always get a non-empty value.
        String faceBookAppId = TextUtils.isEmpty(resp.getFacebook_app_id()) ? "000" : resp.getFacebook_app_id();
        String faceBookAppSecret = TextUtils.isEmpty(resp.getFacebook_app_secret()) ? "fb000" : resp.getFacebook_app_secret();
        ShareManager.getInstance().init(BaseApplication.getApplication(), faceBookAppId, faceBookAppSecret);
        String clientId = !TextUtils.isEmpty(resp.getGoogle_client_id()) ? resp.getGoogle_client_id() : "000";
        LoginManager.getInstance().setToken(clientId);
    }

    private void openMainDelayed(String jumpLink) {
        // getComponentName reports the alias the app was launched through. Starting from the test
        // launcher entry therefore leads to TestActivity, and jumpLink is not used.
        if (TEST_LAUNCHER.equals(getComponentName().getClassName())) {
            openTestActivity();
            return;
        }
        openMainActivity(jumpLink);
    }

    /**
     * The grant result is ignored; app info is fetched either way.
     */
    private void onPhoneStatePermission(Boolean status) throws Exception {
        fetchAppInfo();
    }

    private void jumpToLink() {
        jumpAfterDelay(jumpLink);
    }

    /**
     * Fallback after a failed fetch. With no cache it jumps at once using the jumpLink field. With
     * a cache it restores the app id, reports the push token, sets up the SDKs and jumps to the
     * cached link, skipping the splash image and the update check.
     */
    private void loadCachedInitInfo() {
        String cache = PrefsHelper.get(PrefKey.initInfo());
        if (TextUtils.isEmpty(cache)) {
            jumpToLink();
            return;
        }

        InitInfoResp initInfoResp = JsonUtils.fromJson(cache, InitInfoResp.class);
        if (initInfoResp != null) {
            PrefsHelper.put(PrefKey.appId().setDefaultValue(initInfoResp.getApp_id()));
            reportLoginToken(initInfoResp.getApp_id());

            initShareSdk(initInfoResp);
            jumpAfterDelay(initInfoResp.getJump_link());
        }
    }

    /**
     * Sends the push registration id and token, with app id, device id and OS type, to the server.
     * It returns early when the stored push result code is 0 or when any of those four strings is
     * empty. On an ok reply the reply's code is stored, and that is the value a later launch
     * compares with 0. The request is not bound to the activity lifecycle, unlike the other
     * requests here.
     */
    private void reportLoginToken(String appId) {
        int pushResultCode = PrefsHelper.get(PrefKey.pushResultCode());
        DebugLog.debug(TAG, "splashActivity code==" + pushResultCode);
        if (0==pushResultCode){
            return;
        }
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);
        final String registrationId = PrefsHelper.get(PrefKey.registerId());
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }
        String token = PrefsHelper.get(PrefKey.tokenId());
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        String deviceId = DeviceUtils.getUniqueId(this);
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        DebugLog.debug(TAG, "splashActivity registrationId==" + registrationId + "---appid==" + appId + "----deviceId===" + deviceId);
        Observable<String> stringObservable = ApiRepository
                .create(apiService)
                .loginWithAurora(ApiConfig.ApiEndpoints.LOGIN_AURORA_TOKEN_PATH, registrationId, token, appId, deviceId, ApiConfig.CodeConstants.OS_TYPE);
        stringObservable
                .compose(RxTransformers.applySchedulers())
                .subscribe(new StringObserver() {
                    @Override
                    public void onSuccess(String t) {
                        DebugLog.debug(TAG, "splashActivity t==" + t);
                        Gson gson = new Gson();
                        BaseResponse<Object> response = gson.fromJson(t, new TypeToken<BaseResponse<Object>>() {}.getType());
                        if (response != null && response.isOk()) {
                            DebugLog.debug(TAG, "splashActivity code==" + response.getCode());
                            PrefsHelper.put(PrefKey.pushResultCode().setDefaultValue(response.getCode()));
                        }
                    }
                });

    }

    /**
     * bindUntilEvent ends the request when the activity is destroyed, so a late reply is not
     * handled. An ok reply with data is cached, applied and then used to report the token, in that
     * order. A non-ok reply falls back to the cache and toasts the server message, or system error
     * when that is empty. An unparsed reply falls back without a toast.
     */
    private void fetchAppInfo() {
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);
        Map<String, String> map = new ArrayMap<>();
        map.put("appId", "YOUR_APP_ID");
        Observable<String> stringObservable = ApiRepository
                .create(apiService)
                .post(ApiConfig.ApiEndpoints.APP_INFO_PATH, map);
        stringObservable
                .compose(RxTransformers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringObserver() {
                    @Override
                    public void onSuccess(String t) {
                        Gson gson = new Gson();
                        BaseResponse<InitInfoResp> response = gson.fromJson(t, new TypeToken<BaseResponse<InitInfoResp>>() {}.getType());
                        if (response != null) {
                            if (response.isOk()) {
                                InitInfoResp infoResp = response.getData();
                                if (infoResp != null) {
                                    cacheInitInfo(infoResp);

                                    applyInitInfo(infoResp);

                                    reportLoginToken(infoResp.getApp_id());
                                }
                            } else {
                                loadCachedInitInfo();
                                ToastUtils.show(TextUtils.isEmpty(response.getMsg()) ? "system error" : response.getMsg());
                            }
                        } else {
                            loadCachedInitInfo();
                        }
                    }

                });

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The views are looked up before fetchAppInfo because applyInitInfo, reached from its
        // reply, changes their visibility.
        splashBgView = findViewById(R.id.iv_splash_bg);
        logoWrapView = findViewById(R.id.ll_logo_wrap);
        fetchAppInfo();


        if (getIntent().getExtras() != null){
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs each extra of the new intent; any exception while reading them is printed
        // rather than ending the activity.
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    DebugLog.debug(TAG,"MainActivity onNewIntent key = "+key+" value = "+value);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Posts app id, OS type and device model to the update endpoint. An ok reply goes to
     * handleUpgrade, and any other reply goes straight to jumpToLink.
     */
    void checkAppUpdate() {
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);
        Map<String, String> map = new ArrayMap<>();
        map.put("appId", "YOUR_APP_ID");
        map.put("osType", "2");
        map.put("code", GlobalConfig.deviceModel);
        Observable<String> stringObservable = ApiRepository
                .create(apiService)
                .post(ApiConfig.ApiEndpoints.APP_UPDATE_INFO_PATH, map);
        stringObservable
                .compose(RxTransformers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringObserver() {
                    @Override
                    public void onSuccess(String t) {
                        Gson gson = new Gson();
                        BaseResponse<UpgradeInfo> response = gson.fromJson(t, new TypeToken<BaseResponse<UpgradeInfo>>() {}.getType());
                        if (response != null) {
                            if (response.isOk()) {
                                UpgradeInfo upgradeInfo = response.getData();
                                handleUpgrade(upgradeInfo);
                            } else {
                                jumpToLink();
                            }
                        } else {
                            jumpToLink();
                        }
                    }

                });
    }

    /**
     * Server versionNo 12 against installed 11 shows the dialog; 11 or lower jumps at once.
     * updateForce 1 hides the close control, and closing is the dialog's only path to jumpToLink
     * here.
     */
    void handleUpgrade(UpgradeInfo upgradeInfo) {
        if (ObjectUtils.isEmpty(upgradeInfo)) {
            jumpToLink();
            return;
        }
        int updateVersionCode = upgradeInfo.getVersionNo();
        int appCode = AppUtils.getVersionCode(this);
        if (updateVersionCode <= appCode) {
            jumpToLink();
        } else {
            UpgradeDialog dialog = new UpgradeDialog(this);
            dialog.setCloseHidden(upgradeInfo.getUpdateForce() == 1);
            dialog.setDescription(upgradeInfo.getUpdateDesc());
            dialog.setUrl(upgradeInfo.getDownloadLink());
            dialog.setOnCloseListener(this::jumpToLink);
            dialog.show();
        }
    }
}
