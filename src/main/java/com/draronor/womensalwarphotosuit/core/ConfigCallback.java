package com.draronor.womensalwarphotosuit.core;

import com.draronor.womensalwarphotosuit.core.Ads.rest.model.AdsResponse;
import com.draronor.womensalwarphotosuit.vq1.helpers.config.AdConfigHolder;
import com.draronor.womensalwarphotosuit.vq1.helpers.config.ConfigFileHelper;

import e.Q;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConfigCallback implements Callback<Q> {
    final Splash_Activity activity;


    ConfigCallback(Splash_Activity act) {
        this.activity = act;
    }

    @Override
    public void onResponse(Call<Q> call, Response<Q> response) {
        // The raw JSON is saved only after it parses to a non-null config. A null parse result or
        // any exception falls back to loadAdsConfig. A response with no body takes neither path.
        try {
            if (response.body() != null) {
                String adsJson = response.body().string();
                AdConfigHolder.config = new d.d.d.p().a(adsJson, AdsResponse.class);
                if (AdConfigHolder.config != null) {
                    this.activity.applyAdsConfig();
                    ConfigFileHelper.saveConfig(ConfigFileHelper.getConfigFile(this.activity), adsJson);
                    return;
                }
                this.activity.loadAdsConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.loadAdsConfig();
        }
    }

    @Override
    public void onFailure(Call<Q> call, Throwable th) {
        try {
            th.printStackTrace();
        } catch (Exception unused) {
        }
        this.activity.loadAdsConfig();
    }
}
