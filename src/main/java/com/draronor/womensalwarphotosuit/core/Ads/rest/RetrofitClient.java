/*
 * Builds the Retrofit client that ApiInterface calls are made through.
 */
package com.draronor.womensalwarphotosuit.core.Ads.rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

public class RetrofitClient {

    /**
     * A client for the ads server named by the system property ads.server.url. Callbacks run on
     * the main thread, since they update the screens.
     */
    public static Retrofit getClient() {
        // A new client is built on every call. No converter is added, so calls can only produce
        // ResponseBody, which is what ApiInterface declares.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("ads.server.url", "http://ads.example/"))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
