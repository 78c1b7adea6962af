/*
 * Keeps one OkHttpClient, with 15 second connect and read timeouts, that every api service built
 * here shares. create builds a new Retrofit on each call. It uses a scalars converter so responses
 * arrive as strings, and an RxJava2 call adapter so calls return observables.
 */
package com.dravano.platform.http;

import com.dravano.platform.config.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the api services on one http client. Each service is built against AppConfig.apiBaseUrl
 * as it is at that time.
 */
public class RetrofitManager {
    private static final RetrofitManager instance = new RetrofitManager();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static RetrofitManager getInstance() {
        return instance;
    }

    public <T> T create(Class<T> service) {
        // baseUrl throws if AppConfig.apiBaseUrl is null or not a valid http URL, and also if it
        // has a path that does not end in '/'.
        return new Retrofit.Builder()
                .baseUrl(AppConfig.apiBaseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
