package com.draronor.womensalwarphotosuit.core;

import com.draronor.womensalwarphotosuit.core.Ads.rest.model.AdsResponse;
import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;
import com.draronor.womensalwarphotosuit.vq1.common.utils.ConfigFileHelper;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConfigCallback implements Callback<ResponseBody> {
    final Splash_Activity activity;


    ConfigCallback(Splash_Activity act) {
        this.activity = act;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The raw JSON is saved only after it parses to a non-null config. A response with no body
        // (an HTTP error), a null parse result or any exception falls back to loadAdsConfig.
        try {
            if (response.body() != null) {
                String adsJson = response.body().string();
                AdConfigHolder.adsResponse = new Gson().fromJson(adsJson, AdsResponse.class);
                if (AdConfigHolder.adsResponse != null) {
                    this.activity.applyAdsConfig();
                    ConfigFileHelper.saveConfig(ConfigFileHelper.getConfigFile(this.activity), adsJson);
                    return;
                }
            }
            this.activity.loadAdsConfig();
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.loadAdsConfig();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        try {
            th.printStackTrace();
        } catch (Exception unused) {
        }
        this.activity.loadAdsConfig();
    }
}
