package com.jalvilia.fiksi;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.config.GlobalConfig;
import com.dravano.platform.utils.DebugLog;
import com.jalvilia.fiksi.manager.RouteManager;

import java.io.IOException;

public class MainApplication extends BaseApplication {

    static final String TAG = MainApplication.class.getSimpleName();

    /**
     * init must run before start, and the UID is read only after both.
     */
    private void initAppsFlyer() { // 初始化appsflyer对象
        // Apps Flyer 开发键
        String devKey = "YOUR_APPSFLYER_DEV_KEY";
        AppsFlyerLib.getInstance().init(devKey, null, this);
        AppsFlyerLib.getInstance().start(this);
        // 保存 Apps Flyer UID
        GlobalConfig.appsFlyerUid = BaseApplication.appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(this);
    }

    /**
     * 初始化 Kochava 分析追踪服务
     * 注册初始化完成回调，用于记录耗时
     */
    private void initKochava() {
        //耗时统计
        long beginTime = System.currentTimeMillis();
        DebugLog.debug(TAG, "-->Kochava init beginTime:" + beginTime);
        com.kochava.tracker.Tracker.getInstance().startWithAppGuid(getApplicationContext(), "YOUR_KOCHAVA_APP_GUID");
        // 获取 kochava device id
        String deviceId = com.kochava.tracker.Tracker.getInstance().getDeviceId();
        DebugLog.debug(TAG, "-->kochava deviceId：" + deviceId);
        GlobalConfig.kochavaDeviceId = deviceId;
        // The lambda captures beginTime, so elapsed time is measured from the start of
        // initKochava.
        com.kochava.tracker.Tracker.getInstance().setCompletedInitListener(kochavaInitResult -> onKochavaInitCompleted(beginTime, kochavaInitResult));
    }

    /**
     * 初始化应用管理器
     */
    private void initAppManager() {
        RouteManager.getInstance().registerRoutes();
    }

    /**
     * 单独线程异步,获取广告 id
     */
    void fetchAdIdAsync() {
        // Runs off the main thread because the advertising-ID lookup blocks and must not be called
        // there. Nothing waits for this thread, so advertisingId may still be unset when onCreate
        // returns.
        new Thread(MainApplication::fetchAdvertisingId).start();
    }

    /**
     * 同步获取广告 advertisingId（需非主线程调用）
     */
    private static void fetchAdvertisingId() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication.getApplication());
            GlobalConfig.advertisingId = info.getId();
            DebugLog.debug(TAG, "-->getAdId ad_id：" + GlobalConfig.advertisingId);
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException ex) {
            // On failure, advertisingId keeps whatever value it held before.
            DebugLog.debug(TAG, "-->getAdId error：" + ex.getMessage());
        }
    }

    /**
     * Kochava 初始化完成回调
     *
     * @param beginTime          初始化开始时间戳
     * @param kochavaInitResult  初始化结果
     */
    private static void onKochavaInitCompleted(long beginTime, com.kochava.tracker.init.Init kochavaInitResult) {
        // Example: a beginTime of 1000 and an endTime of 1250 logs 250.
        long endTime = System.currentTimeMillis();
        DebugLog.debug(TAG, "-->kochava completed time:" + (endTime - beginTime));
        DebugLog.debug(TAG, "-->kochava onCompletedInit：" + kochavaInitResult.toJson());
    }

    /**
     * 应用启动时初始化 Kochava、广告 ID 获取、AppsFlyer 及应用管理器
     */
    @Override
    public void onCreate() {
        // Base-class onCreate runs before any of the steps below.
        super.onCreate();
        initKochava();
        fetchAdIdAsync();
        initAppsFlyer();
        initAppManager();
    }
}
