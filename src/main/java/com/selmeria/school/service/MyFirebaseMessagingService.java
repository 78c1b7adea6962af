/*
 * Handles Firebase messaging callbacks for the app. A refreshed token goes through postToServer,
 * which posts it with the stored token id, app id and device id only while the stored push result
 * code is 0, and records the server's code once the reply parses as ok. Each incoming intent is
 * inspected in handleIntent before the base class dispatches it: a notification link is mapped by
 * getRealUrl and shown through sendNotification, which opens MainActivity with the stored jump
 * link. onMessageReceived and onDeletedMessages only write debug logs.
 */
package com.selmeria.school.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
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
import com.dravano.platform.utils.WindowUrlConfig;
import com.jalvilia.fiksi.R;
import com.jalvilia.fiksi.config.ApiConfig;
import com.jalvilia.fiksi.ui.MainActivity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Set;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCM";

    @Override
    public void onNewToken(String token) {
        DebugLog.debug(TAG, "Refreshed token received");
        // Null or empty tokens are dropped here before any stored values are read.
        if (!TextUtils.isEmpty(token)) {
            postToServer(token);
        }
    }

    /**
     * Any failed check ends the method silently with no retry, and it is called only from
     * onNewToken, so a token skipped here is only sent again when a later token arrives.
     */
    private void postToServer(String registrationId) {

        Integer pushResultCode = PrefsHelper.get(PrefKey.pushResultCode());
        DebugLog.debug(TAG, "MyApp code==" + pushResultCode);
        if (pushResultCode == 0) {
            //需要上报
        } else {
            //已经上报成功.不用再上报了
            return;
        }


        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }
        String tokenKey = PrefsHelper.get(PrefKey.tokenId());
        if (TextUtils.isEmpty(tokenKey)) return;
        String appId = PrefsHelper.get(PrefKey.appId());
        if (TextUtils.isEmpty(appId)) return;
        String deviceUniqueId = DeviceUtils.getUniqueId(this);
        if (TextUtils.isEmpty(deviceUniqueId)) return;

        DebugLog.debug(TAG, "MyApp appid==" + appId + "----deviceId===" + deviceUniqueId);
        // Only onSuccess is overridden here, so nothing in this class reacts to a failed request.
        ApiRepository.create(apiService).loginWithAurora(ApiConfig.ApiEndpoints.LOGIN_AURORA_TOKEN_PATH, registrationId, tokenKey, appId, deviceUniqueId, ApiConfig.CodeConstants.OS_TYPE)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new StringObserver() {
                    @Override
                    public void onSuccess(String json) {
                        DebugLog.debug(TAG, "MyApp t==" + json);
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseResponse<Boolean>>() {
                        }.getType();
                        // The TypeToken keeps the generic Boolean parameter that a plain class
                        // literal would lose, so Gson builds BaseResponse<Boolean>.
                        BaseResponse<Boolean> baseResponse = gson.fromJson(json, type);


                        if (baseResponse != null) {
                            if (baseResponse.isOk()) {
                                DebugLog.debug(TAG, "MyApp code==" + baseResponse.getCode());
                                // Only an ok response reaches put, which receives the push result
                                // key carrying the response code as its default value; a null
                                // parse or an error response leaves the stored code unchanged.
                                PrefsHelper.put(PrefKey.pushResultCode().setDefaultValue(baseResponse.getCode()));

                            }
                        }
                    }
                });
    }

    /**
     * The url argument travels as the fcm_push_url extra, while the url extra MainActivity reads
     * is the stored jump link, or a fixed fallback when none is stored, after
     * WindowUrlConfig.ensureWindowType.
     */
    private void sendNotification(Context context, String textTitle, String textContent, String url) {
        //点击推送之后的逻辑
        String gotoUrl = PrefsHelper.get(PrefKey.jumpLink());
        if (TextUtils.isEmpty(gotoUrl)) {
            gotoUrl = "https://www.reader.example";
        }


        Intent intent = new Intent(this, MainActivity.class);
        gotoUrl = WindowUrlConfig.ensureWindowType(gotoUrl);
        intent.putExtra("url", gotoUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fcm_push_url", url);
        // Request code 0 is used for every notification, so all of them resolve to one
        // PendingIntent and FLAG_UPDATE_CURRENT overwrites the extras of earlier ones.
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_IMMUTABLE; FLAG_UPDATE_CURRENT gives the reused pending intent this message's extras
            pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Below Android 12 the intent is one-shot, so it can be sent only once.
            pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The same id names the builder's channel and the channel registered on Android 8 and
        // later, where a notification posts only to a channel that exists.
        String channelId = "107";
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(textTitle)
                        .setContentText(textContent)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setPriority(Notification.PRIORITY_MAX)//优先级重要
                        .setDefaults(Notification.DEFAULT_ALL)//提醒方式全部开启
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "notification",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Calling this for every message is allowed; a channel that already exists keeps the
            // importance the user has set.
            notificationManager.createNotificationChannel(channel);
        }

        // The notification id is always 0, so each new push replaces the one still showing instead
        // of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Maps a push link to the address to open.
     *
     * @param url the push link
     */
    public String getRealUrl(String url) {
        String site = PrefsHelper.get(PrefKey.jumpLink());
        // Only the text before the first '?' and the text between it and any second '?' are used;
        // anything after a second '?' is dropped.
        String[] urlArray = url.split("\\?");
        String protocol = urlArray[0];
        String param = urlArray.length > 1 ? urlArray[1] : "";
        if (protocol.equals("aylink://gotoBookDetail")) {
            site = site.concat("/detail");
        }
        // Every result except home and webPage starts from the jump link plus the window flag,
        // e.g. jump link S with a gotoBookDetail url gives S/detail, then the separator
        // getUrlSeparator picks, then windowType=hideTitle.
        site = site.concat(WindowUrlConfig.getUrlSeparator(site));
        site = site.concat("windowType=hideTitle");
        if (!url.contains("?")) return site;
        //判断是否有param 参数
        String params = "";
        if (param.contains("=")) {
            // Takes the text after the first '=' up to the next one, e.g. param={"id":5} gives
            // {"id":5} and a=b=c gives only b; the -1 limit makes a trailing '=' yield an empty
            // string rather than an index error.
            params = param.split("=", -1)[1];
        } else {
            return site;
        }

        if (protocol.equals("aylink://gotoBookDetail")) {
            if (!TextUtils.isEmpty(params)) {
                // params must be a JSON object; each non-null entry is appended as key=value after
                // its own separator, e.g. {"id":5} adds id=5 after windowType=hideTitle.
                JSONObject object = JSON.parseObject(params);
                Set<String> keys = object.keySet();

                for (String key : keys) {
                    if (null != object.get(key)) {
                        site += WindowUrlConfig.getUrlSeparator(site);
                        site += key + "=" + object.get(key);
                    }
                }
            }
            return site;
        } else if (protocol.equals("aylink://home")) {
            // The home link is returned as the bare protocol, ignoring the jump link and any
            // parameters.
            site = "aylink://home";
            return site;
        } else if (protocol.equals("aylink://webPage")) {
            // The webPage case returns the parameter value itself as the address, URL-decoded as
            // UTF-8 only when it contains '%'; an empty value after '=' returns an empty string.
            if (!TextUtils.isEmpty(params)) {
                if (params.contains("%")) {
                    try {
                        params = URLDecoder.decode(params, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            return params;
        } else {
            // Unknown protocols get the jump link with the window flag and no parameters.
            return site;
        }
    }

    @Override
    public void handleIntent(Intent intent) {

        Bundle data = intent.getExtras();
        DebugLog.debug(TAG, "-->handleIntent -->data:" + data);
        // A notification is posted here only when the extras carry a non-empty linkUrl; intents
        // without one pass to the base class with nothing shown.
        if (null != data) {

            // The gcm.notification. prefix is how notification payload fields appear in the raw
            // intent extras.
            String textTitle = data.getString("gcm.notification.title");
            String textContent = data.getString("gcm.notification.text");
            String linkUrl = data.getString("gcm.notification.linkUrl");

            DebugLog.debug(TAG, "-->handleIntent -->title:" + textTitle + "---body=" + textContent + "---url=" + linkUrl);
            if (!TextUtils.isEmpty(linkUrl)) {
                linkUrl = getRealUrl(linkUrl);
                sendNotification(this, textTitle, textContent, linkUrl);
            }

        }
        // hands new tokens to onNewToken and messages to onMessageReceived
        super.handleIntent(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only logs; nothing here posts a notification or acts on the data map, and the day entry
        // is read only for the log line.
        DebugLog.debug(TAG, "-->onMessageReceived: ");
        DebugLog.debug(TAG, "From: " + remoteMessage.getFrom());
        DebugLog.debug(TAG, "getMessageId: " + remoteMessage.getMessageId());
        DebugLog.debug(TAG, "getBody: " + (remoteMessage.getNotification() == null ? null : remoteMessage.getNotification().getBody()));
        DebugLog.debug(TAG, "getData: " + remoteMessage.getData());
        Map<String, String> data = remoteMessage.getData();
        String day = data.get("day");
        DebugLog.debug(TAG, "getData day: " + data + "---day=" + day);
        if (remoteMessage.getData().size() > 0) {
            DebugLog.debug(TAG, "Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            DebugLog.debug(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onDeletedMessages() {
        // Nothing is refetched when messages were deleted on the server; the event is only logged.
        DebugLog.debug(TAG, "Refreshed onDeletedMessages: ");
    }


}
