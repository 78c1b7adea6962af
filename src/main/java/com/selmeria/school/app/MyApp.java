/*
 * On app start, this asks Firebase Messaging for the push token and saves it in preferences. It
 * then sends that token with the stored login token, app id and device id to the login endpoint.
 * The request goes out only when a non-zero push result code is stored and none of those values
 * are empty. When the response reports success, its code is saved as the new push result code.
 */
package com.selmeria.school.app;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravano.platform.entity.BaseResponse;
import com.dravano.platform.http.RetrofitManager;
import com.dravano.platform.http.RxTransformers;
import com.dravano.platform.http.StringObserver;
import com.dravano.platform.http.api.ApiRepository;
import com.dravano.platform.http.api.ApiService;
import com.dravano.platform.preferences.PrefKey;
import com.dravano.platform.preferences.PrefsHelper;
import com.dravano.platform.utils.DebugLog;
import com.dravano.platform.utils.DeviceUtils;
import com.jalvilia.fiksi.MainApplication;
import com.jalvilia.fiksi.config.ApiConfig;

public class MyApp extends MainApplication {
    private static final String TAG = "FCM";

    private void fetchFcmToken() {
        // The listener runs once the token task finishes, whether or not it succeeded.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onTokenComplete);
    }


    private void onTokenComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            DebugLog.debug(TAG, "-->FCM registration token failed");
            return;
        }
        String token = task.getResult();
        // The token is saved before the login attempt, so it is kept even when the login is
        // skipped.
        PrefsHelper.put(PrefKey.registerId().setDefaultValue(token));
        loginWithAuroraToken(token);
        DebugLog.debug(TAG, "-->FCM token:" + token);
    }

    private void loginWithAuroraToken(String registrationId) {
        int resultCode = PrefsHelper.get(PrefKey.pushResultCode());
        DebugLog.debug(TAG, "MyApp code==" + resultCode);
        // A stored code of 0 sends no request. The code saved after a successful response is read
        // back here on later starts.
        if (resultCode == 0)
            return;
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);
        // Each required value is checked in turn, and any empty one ends the method without a
        // request.
        if (TextUtils.isEmpty(registrationId)) return;
        String token = PrefsHelper.get(PrefKey.tokenId());
        if (TextUtils.isEmpty(token)) return;
        String appId = PrefsHelper.get(PrefKey.appId());
        if (TextUtils.isEmpty(appId)) return;
        String deviceId = DeviceUtils.getUniqueId(this);
        if (TextUtils.isEmpty(deviceId)) return;
        // the user's login token is a secret and is kept out of the log
        DebugLog.debug(TAG, "MyApp token==***" + "---registrationId==" + registrationId + "---appid==" + appId + "----deviceId===" + deviceId);
        // The RxTransformers schedulers are applied before subscribing, and only the success
        // callback is overridden.
        ApiRepository.create(apiService).loginWithAurora(ApiConfig.ApiEndpoints.LOGIN_AURORA_TOKEN_PATH, registrationId, token, appId, deviceId, ApiConfig.CodeConstants.OS_TYPE).compose(RxTransformers.applySchedulers())
                .subscribe(new StringObserver() {
                    @Override
                    public void onSuccess(String t) {
                        DebugLog.debug(TAG, "MyApp t==" + t);
                        // The anonymous TypeToken keeps the BaseResponse<Object> type for Gson at
                        // runtime.
                        BaseResponse<Object> baseResponse = new Gson().fromJson(t, new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                        // A null parse result or a response that is not ok leaves the stored code
                        // unchanged.
                        if (baseResponse != null && baseResponse.isOk()) {
                            DebugLog.debug(TAG, "MyApp code==" + baseResponse.getCode());
                            PrefsHelper.put(PrefKey.pushResultCode().setDefaultValue(baseResponse.getCode()));
                        }
                    }
                });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // This runs after the base setup and starts a token request each time the process is
        // created.
        fetchFcmToken();
    }


}
