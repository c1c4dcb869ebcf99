package com.draronor.womensalwarphotosuit.vq1.Ads.activity;

import com.draronor.womensalwarphotosuit.vq1.common.utils.ConfigFileHelper;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the store list the server sends to the store file, then shows the hub from that file;
 * with no list, or a failed call, the hub shows what was saved before.
 */
class StoreAdsCallback implements Callback<ResponseBody> {
    final AppsHubActivity activity;

    StoreAdsCallback(AppsHubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() != null) {
            try {
                ConfigFileHelper.saveConfig(ConfigFileHelper.getStoreAdsFile(activity), response.body().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        activity.loadAdsFromFile();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        th.printStackTrace();
        activity.loadAdsFromFile();
    }
}
