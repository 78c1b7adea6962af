/*
 * Posts one form per statistics event, with fields event, type and params, to AppConfig.traceUrl
 * on the io scheduler. It does nothing while AppConfig.trackingEnabled is false. The response is
 * ignored, and a failed request is only logged by StringObserver.
 */
package com.dravano.platform.engine;

import com.dravano.platform.config.AppConfig;
import com.dravano.platform.http.RetrofitManager;
import com.dravano.platform.http.StringObserver;
import com.dravano.platform.http.api.ApiRepository;
import com.dravano.platform.http.api.ApiService;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Sends the pages' statistics events to AppConfig.traceUrl while tracking is enabled.
 */
public class EventReporter {
    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    public void report(String event, String type, String params) {
        if (!AppConfig.trackingEnabled) {
            return;
        }
        Map<String, String> form = new HashMap<>();
        form.put("event", event);
        form.put("type", type);
        form.put("params", params);
        // A new service is built for each report through RetrofitManager, which reads
        // AppConfig.apiBaseUrl at that moment. There is no observeOn, so the empty onSuccess runs
        // on an io thread.
        ApiRepository.create(RetrofitManager.getInstance().create(ApiService.class))
                .post(AppConfig.traceUrl, form)
                .subscribeOn(Schedulers.io())
                .subscribe(new StringObserver() {
                    @Override
                    public void onSuccess(String t) {
                    }
                });
    }
}
