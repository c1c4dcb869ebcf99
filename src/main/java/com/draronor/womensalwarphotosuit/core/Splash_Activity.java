/*
 * Splash screen that loads the ad configuration, then moves on to Home_Activity, possibly by way
 * of a full screen ad. onCreate initialises AppController and fetches the ads config. When online
 * the request goes through Retrofit and ConfigCallback handles the reply; when offline the cached
 * config file is parsed instead. After 5 seconds navigateNext(true, false) runs. That call passes
 * a SplashAdListener to AdsConfig.loadConfig. Later calls either open Home_Activity or launch a
 * full screen ad with request code 100, whose result onActivityResult turns into the move home.
 */
package com.draronor.womensalwarphotosuit.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdBasic;
import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdGradient;
import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdRoundRect;
import com.draronor.womensalwarphotosuit.core.Ads.adsconfig.AdsConfig;
import com.draronor.womensalwarphotosuit.core.Ads.adsconfig.AppController;
import com.draronor.womensalwarphotosuit.core.Ads.rest.ApiInterface;
import com.draronor.womensalwarphotosuit.core.Ads.rest.RetrofitClient;
import com.draronor.womensalwarphotosuit.core.Ads.rest.model.AdsResponse;
import com.draronor.womensalwarphotosuit.vq1.common.network.AdStatus;
import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;
import com.draronor.womensalwarphotosuit.vq1.common.utils.ConfigFileHelper;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class Splash_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppController.init();
        ApiInterface apiService = RetrofitClient.getClient().create(ApiInterface.class);
        // The online request runs asynchronously, and the timer below starts either way without
        // waiting for it.
        if (AdStatus.isOnline()){
            apiService.getHomeAdsData(getPackageName()).enqueue(new ConfigCallback(this));
        }else {
            // offline: fall back to the locally stored ads config
            loadAdsConfig();

        }

        // The no-argument Handler binds to the main looper because onCreate runs on it. The task
        // fires even if the config request is still pending.
        new Handler().postDelayed(new SplashDelayTask(), 5000);
    }

    /**
     * Declared as an inner class so it can call navigateNext on the enclosing activity; passing
     * callConfig true makes the first step the AdsConfig load.
     */
    class SplashDelayTask implements Runnable
    {

        @Override
        public void run()
        {
            navigateNext(true, false);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }



    /**
     * callConfig starts the config load. Otherwise initiateEnd chooses between showing a full
     * screen ad first and going straight home. When offline, it always goes straight to
     * Home_Activity and finishes.
     */
    void navigateNext(boolean callConfig, boolean initiateEnd) {
        if (AdStatus.isOnline()) {
            if (callConfig) {
                AdsConfig.loadConfig(new SplashAdListener(this));
            } else {
                if (initiateEnd) {
                    // If no full screen ads were loaded, the ad step is skipped.
                    if (AdConfigHolder.fullScreenAds == null) {
                        startActivity(new Intent(Splash_Activity.this, Home_Activity.class));
                        finish();
                    } else {
                        // cycles through the three full screen ad styles
                        if (AdsConfig.fullScreenAdStyle == 1) {
                            startActivityForResult(new Intent(this, FullScreenAdBasic.class).putExtra("resultCode", 100), 100);
                        } else if (AdsConfig.fullScreenAdStyle == 2) {
                            startActivityForResult(new Intent(this, FullScreenAdGradient.class).putExtra("resultCode", 100), 100);
                        } else if (AdsConfig.fullScreenAdStyle == 3) {
                            // Style 3 is reset to 0, and the increment below makes it 1, so the
                            // next launch uses the basic style. This is the same counter
                            // HomeFullScreenAdListener advances, so the splash screen and home
                            // clicks share one rotation.
                            AdsConfig.fullScreenAdStyle = 0;
                            startActivityForResult(new Intent(this, FullScreenAdRoundRect.class).putExtra("resultCode", 100), 100);
                        }
                        AdsConfig.fullScreenAdStyle++;
                    }
                } else {
                    startActivity(new Intent(Splash_Activity.this, Home_Activity.class));
                    finish();
                }

            }
        } else {
            startActivity(new Intent(Splash_Activity.this, Home_Activity.class));
            finish();
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100, the full screen ad launched above, leads on to Home_Activity.
        // Other results go only to the superclass.
        if (requestCode == 100) {
            startActivity(new Intent(Splash_Activity.this, Home_Activity.class));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the cached config file line by line into one string joined with newlines and parses it
     * with Gson into AdConfigHolder.adsResponse. A null parse result skips applyAdsConfig. A
     * missing file is logged and leaves adsResponse as it was.
     */
    void loadAdsConfig(){
        BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(ConfigFileHelper.getConfigFile(this)));
                    String line = null;
                    StringBuilder sb = new StringBuilder();
                    try {
                        line = reader.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    while (line != null) {
                        sb.append(line);
                        sb.append("\n");
                        try {
                            line = reader.readLine();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    AdConfigHolder.adsResponse = new Gson().fromJson(sb.toString(), AdsResponse.class);
                    if (AdConfigHolder.adsResponse != null){
                        applyAdsConfig();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }finally {
                    // The reader is closed in finally on every path; it is null only if opening
                    // the file failed.
                    if (reader != null){
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
    }

    /**
     * Copies the full screen list into AdConfigHolder.fullScreenAds only when it is non-empty.
     * Otherwise fullScreenAds keeps its earlier value, which may be null, in which case
     * navigateNext skips the ad.
     */
    void applyAdsConfig(){
        if (AdConfigHolder.adsResponse.getFullScreenAds() != null && AdConfigHolder.adsResponse.getFullScreenAds().size() != 0){
            AdConfigHolder.fullScreenAds = AdConfigHolder.adsResponse.getFullScreenAds();
        }
    }
}
