/*
 * Retrofit calls to the ads server. Both return the raw body, so callers parse the JSON themselves
 * with Gson.
 */
package com.draronor.womensalwarphotosuit.core.Ads.rest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    /** The ads config (image ads, full screen ads, banner apps, latest version) for a package. */
    @GET("ads/home")
    Call<ResponseBody> getHomeAdsData(@Query("package") String packageName);

    /** The store list of the apps hub. */
    @GET("ads/store")
    Call<ResponseBody> getStoreAdsData();
}
