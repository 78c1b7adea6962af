package com.dravano.platform.http.api;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Posts params as a form to path, relative to the base url, or to a full url.
     */
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String path, @FieldMap Map<String, String> params);
}
