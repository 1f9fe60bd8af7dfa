/*
 * Lazily created singleton that builds each Retrofit only once per base URL and keeps it in a map.
 * getInstance and getRetrofit are synchronized, so concurrent first calls create one manager and
 * one Retrofit per URL.
 */
package com.alvivik.baselib.net;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per base URL, all over one OkHttp client. Replies are read with Gson and calls
 * return RxJava 2 Observables.
 */
public class RetrofitManager {

    /**
     * In seconds, applied separately to connect, read and write.
     */
    private static final int TIME_OUT = 30;
    private static RetrofitManager retrofitManager;
    private final OkHttpClient okHttpClient;
    private final Map<String, Retrofit> retrofitMap = new HashMap<>();

    private RetrofitManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (retrofitManager == null) {
            retrofitManager = new RetrofitManager();
        }
        return retrofitManager;
    }

    public synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit == null) {
            // baseUrl throws IllegalArgumentException for a URL whose path does not end in '/',
            // and nothing is cached for it then.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
