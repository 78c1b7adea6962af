package com.dravano.platform.http.api;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The backend requests, made through one ApiService.
 */
public class ApiRepository {
    private final ApiService apiService;

    private ApiRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public static ApiRepository create(ApiService apiService) {
        return new ApiRepository(apiService);
    }

    public Observable<String> post(String path, Map<String, String> params) {
        return apiService.post(path, params);
    }

    /**
     * Sends the push registration id with the user's token, so the backend can push to this device.
     */
    public Observable<String> loginWithAurora(String path, String registrationId, String token, String appId,
                                              String deviceId, Integer osType) {
        Map<String, String> params = new HashMap<>();
        params.put("registrationId", registrationId);
        params.put("token", token);
        params.put("appId", appId);
        params.put("deviceId", deviceId);
        params.put("osType", String.valueOf(osType));
        return post(path, params);
    }
}
