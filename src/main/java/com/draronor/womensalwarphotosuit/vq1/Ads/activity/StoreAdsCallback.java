/*
 * A Retrofit callback for the store request. It keeps the store file as the only source the hub
 * reads, and writes to it only text that Gson accepts.
 */
package com.draronor.womensalwarphotosuit.vq1.Ads.activity;

import com.draronor.womensalwarphotosuit.core.Ads.rest.model.StoreAdsResponse;
import com.draronor.womensalwarphotosuit.vq1.common.utils.ConfigFileHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the store list the server sends to the store file once it parses, then shows the hub from
 * that file; with no list, one that does not parse, or a failed call, the hub shows what was saved
 * before.
 */
class StoreAdsCallback implements Callback<ResponseBody> {
    final AppsHubActivity activity;

    StoreAdsCallback(AppsHubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit gives a null body for unsuccessful HTTP responses, so an error status goes
        // straight to loading the saved file.
        if (response.body() != null) {
            try {
                // The body can be read only once, so its text is kept here for both the check and
                // the save.
                String storeJson = response.body().string();
                // The parse only validates the text. An empty body parses to null and is therefore
                // not saved.
                if (new Gson().fromJson(storeJson, StoreAdsResponse.class) != null)
                    ConfigFileHelper.saveConfig(ConfigFileHelper.getStoreAdsFile(activity), storeJson);
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        }
        // Reached on every path, so the hub always shows what is in the file.
        activity.loadAdsFromFile();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        th.printStackTrace();
        activity.loadAdsFromFile();
    }
}
