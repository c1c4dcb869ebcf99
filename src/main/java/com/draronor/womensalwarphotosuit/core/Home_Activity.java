/*
 * Home screen that requests storage and audio permissions, wires its buttons to click listeners
 * that receive this activity, and shows promo images taken from AdConfigHolder.adsResponse.
 * onResume loads the next banner image and posts slideRunnable after 4000 ms, and onPause cancels
 * it again; slideScheduled keeps the two in step. openMainWithAd and openRecordsWithAd use the
 * static AdsConfig.adCycle to alternate between loading an interstitial and opening one of three
 * full-screen ad activities chosen by AdsConfig.fullScreenType. Those activities are started for a
 * result with request code 200 or 300, and onActivityResult then opens MainActivity or
 * RecordsWindow.
 */
package com.draronor.womensalwarphotosuit.core;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdBasic;
import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdGradient;
import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdRoundRect;
import com.draronor.womensalwarphotosuit.core.Ads.adsconfig.AdsConfig;
import com.draronor.womensalwarphotosuit.core.Ads.rest.model.AdShownState;
import com.draronor.womensalwarphotosuit.core.Ads.views.CircleImageView;
import com.draronor.womensalwarphotosuit.vq1.dialog.ExitDialog;
import com.draronor.womensalwarphotosuit.vq1.Ads.activity.AppsHubActivity;
import com.draronor.womensalwarphotosuit.vq1.common.network.AdStatus;
import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;
import com.draronor.womensalwarphotosuit.vq1.common.utils.IntentUtils;

import com.bumptech.glide.Glide;

public class Home_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate so the dialog lambdas, Glide and the ad view factory get the
     * activity itself as their context.
     */
    private Home_Activity activity;
    private AlertDialog updateDialog;

    RelativeLayout startLayout, recordLayout, rateUsLayout;
    CircleImageView promoImage;
    int promoIndex = 0;
    RelativeLayout adsContainer;
    private ImageView adImage;
    RelativeLayout adLayout;
    /**
     * Built with the no-argument constructor while the activity is being instantiated on the main
     * thread, so slideRunnable runs on that thread.
     */
    private final Handler scheduler = new Handler();
    private final Runnable slideRunnable = new AdRotateTask(this);
    /**
     * Set when onResume posts slideRunnable and cleared in onPause, so returning to the screen
     * posts it once, not once per resume.
     */
    boolean slideScheduled = false;
    private RelativeLayout adViewContainer;


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runtime permission requests exist only from API 23, so older devices skip this; the
        // request uses code 101.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 101);

        }
        setContentView(R.layout.activity_home);
        // Flags are applied after setContentView, so the window goes full screen once the layout
        // is in place.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = Home_Activity.this;
        adsContainer = (RelativeLayout) findViewById(R.id.rel_ads);
        adViewContainer = (RelativeLayout) findViewById(R.id.adView);
        RelativeLayout apphubLayout = (RelativeLayout) findViewById(R.id.apphub);

        startLayout = (RelativeLayout) findViewById(R.id.start);
        recordLayout = (RelativeLayout) findViewById(R.id.rec);
        rateUsLayout = (RelativeLayout) findViewById(R.id.rateus);

        // Each listener is given this activity so it can call back into members such as
        // openMainWithAd and openRecordsWithAd.
        rateUsLayout.setOnClickListener(new RateUsClickListener(this));

        startLayout.setOnClickListener(new HomeStartClickListener(this));
        recordLayout.setOnClickListener(new HomeRecordsClickListener(this));
        apphubLayout.setOnClickListener(new HomeFullScreenAdListener(this));
        final Animation zoomOutAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        final Animation zoomInAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);
        adLayout = (RelativeLayout) findViewById(R.id.llAdView);
        adImage = (ImageView) findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);
        // The zoom-in starts first, and each animation's listener is handed the opposite animation
        // so the two can alternate on llAdView.
        adLayout.startAnimation(zoomInAnim);
        zoomInAnim.setAnimationListener(new HomeAnimationListener(this, zoomOutAnim));
        zoomOutAnim.setAnimationListener(new HomeAnimationChainListener(this, zoomInAnim));

        RelativeLayout llPromo = (RelativeLayout) findViewById(R.id.llPromo);
        llPromo.setOnClickListener(this);
        promoImage = (CircleImageView) findViewById(R.id.promo_button_image);
        // With no response or an empty ad list, the promo button and ad area are hidden; otherwise
        // the promo button shows the image of entry promoIndex.
        if (AdConfigHolder.adsResponse == null || AdConfigHolder.adsResponse.getAds() == null || AdConfigHolder.adsResponse.getAds().size() == 0) {
            llPromo.setVisibility(View.GONE);
            adsContainer.setVisibility(View.INVISIBLE);
        } else {
            String nextPromo = "http://promo.example/" + AdConfigHolder.adsResponse.getAds().get(promoIndex).getImagePath();
            Glide.with(getApplicationContext()).load(nextPromo).into(promoImage);
        }
    }

    /**
     * Advances the shared bannerIndex before reading it and wraps at the list size. For example,
     * with 3 ads an index of 2 becomes 3 and then 0, so the first image shown is the entry after
     * the stored index. Callers must make sure the ad list is non-null and non-empty.
     */
    private void showNextPromo() {
        AdsConfig.bannerIndex = AdsConfig.bannerIndex + 1;
        if (AdsConfig.bannerIndex == AdConfigHolder.adsResponse.getAds().size()) {
            AdsConfig.bannerIndex = 0;
        }
        adLayout.setVisibility(View.VISIBLE);
        String nextPromo = "http://promo.example/" + AdConfigHolder.adsResponse.getAds().get(AdsConfig.bannerIndex).getImagePath();
        Glide.with(activity).load(nextPromo).into(adImage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels only under the same non-empty-list condition that onResume uses to post the
        // runnable.
        if (!(AdConfigHolder.adsResponse == null || AdConfigHolder.adsResponse.getAds() == null || AdConfigHolder.adsResponse.getAds().size() == 0)) {
            scheduler.removeCallbacks(slideRunnable);
            // Passing null clears every callback and message queued on this handler, not just
            // slideRunnable.
            scheduler.removeCallbacksAndMessages(null);
            slideScheduled = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Both network access and a non-empty ad list are needed to show a banner; if either
            // is missing, the banner layout is hidden.
            if (AdStatus.isOnline() && !(AdConfigHolder.adsResponse == null || AdConfigHolder.adsResponse.getAds() == null || AdConfigHolder.adsResponse.getAds().size() == 0)) {
                showNextPromo();
            } else {
                adLayout.setVisibility(View.GONE);
            }
            if (AdStatus.isOnline()) {
                // Clears any queued work before posting, so one slideRunnable is pending at a
                // time, first due 4000 ms from now.
                if (AdConfigHolder.adsResponse != null && !slideScheduled && !(AdConfigHolder.adsResponse.getAds() == null || AdConfigHolder.adsResponse.getAds().size() == 0)) {
                    scheduler.removeCallbacks(slideRunnable);
                    scheduler.removeCallbacksAndMessages(null);
                    slideScheduled = true;
                    scheduler.postDelayed(slideRunnable, 4000L);
                }
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // AdShownState.dialogShown is static and is set once the dialog appears, so later resumes
        // skip it while that flag stays true.
        if (AdsConfig.updateAvailable && !AdShownState.dialogShown) {
            showUpdateDialog();
        }
    }

    /**
     * Both buttons dismiss the dialog through updateDialog; Update also opens the store page for
     * this app's own package name.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("New Version " + AdsConfig.latestVersion + " Available");
        dialogBuilder.setMessage(getResources().getString(R.string.getUpdateData));
        dialogBuilder.setPositiveButton("Update", (dialog, which) -> {
            if (updateDialog != null)
                updateDialog.dismiss();
            IntentUtils.openPlayStore(activity, getPackageName());
        });
        dialogBuilder.setNegativeButton("No Thanks", (dialog, which) -> {
            if (updateDialog != null)
                updateDialog.dismiss();
        });
        try {
            updateDialog = dialogBuilder.create();
            // The flag is set only after show() runs, so a failed create leaves it false and the
            // next onResume tries again.
            runOnUiThread(() -> {
                if (updateDialog != null) {
                    updateDialog.show();
                    AdShownState.dialogShown = true;
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The banner view is added only when online, and only once; a later start keeps it.
            // Offline, the container is hidden instead.
            if(AdStatus.isOnline()) {
                if (adViewContainer.getChildCount() == 0)
                    loadAd(true, false);
            }else {
                adViewContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * fbAd takes priority over adMobAd; both build the view through AdsConfig.createAdView and
     * differ only in the listener. Choosing neither, or any exception, hides the container.
     */
    void loadAd(final boolean fbAd, final boolean adMobAd) {
        try {
            if (fbAd) {
                adViewContainer.addView(AdsConfig.createAdView(activity, new HomeFbAdListener(this)));
            } else if (adMobAd) {
                adViewContainer.addView(AdsConfig.createAdView(activity, new HomeAdMobListener(this)));
            } else {
                adViewContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            adViewContainer.setVisibility(View.GONE);
        }
    }

    // open MainActivity with ad
    final void openMainWithAd() {

        // When offline, MainActivity opens directly and adCycle is left unchanged.
        if (AdStatus.isOnline()) {
            // adCycle alternates between cases: 0 loads an interstitial whose listener decides
            // what happens next, then the increment below makes it 1; the next call takes case 1,
            // and the increment makes it 2, which wraps to 0.
            switch (AdsConfig.adCycle) {
                case 0:
                    AdsConfig.loadInterstitial(new HomeMainAdListener(this));
                    break;
                case 1:
                    if (AdConfigHolder.interstitialAd != null) {
                        // fullScreenType rotates through Basic (1 to 2), Gradient (2 to 3) and
                        // RoundRect (3 is reset to 0 and then incremented to 1). Each screen
                        // returns to onActivityResult with request code 200.
                        switch (AdsConfig.fullScreenType) {
                            case 1:
                                startActivityForResult(new Intent(this, FullScreenAdBasic.class).putExtra("resultCode", 200), 200);
                                AdsConfig.fullScreenType++;
                                break;

                            case 2:
                                startActivityForResult(new Intent(this, FullScreenAdGradient.class).putExtra("resultCode", 200), 200);
                                AdsConfig.fullScreenType++;
                                break;

                            case 3:
                                AdsConfig.fullScreenType = 0;
                                startActivityForResult(new Intent(this, FullScreenAdRoundRect.class).putExtra("resultCode", 200), 200);
                                AdsConfig.fullScreenType++;
                                break;

                            // Any other value, for example 0, only advances the counter and starts
                            // no activity on this call.
                            default:
                                AdsConfig.fullScreenType++;
                                break;
                        }
                        break;
                    } else {
                        // If no interstitial is loaded, MainActivity opens directly; the break
                        // stops the case falling into default.
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        break;
                    }

                default:
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    break;
            }
            // Runs after every online branch, keeping adCycle in the range 0 to 1.
            AdsConfig.adCycle++;
            if (AdsConfig.adCycle > 1) {
                AdsConfig.adCycle = 0;
            }
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }

    // open RecordsWindow with ad
    final void openRecordsWithAd() {
        // Mirrors openMainWithAd with request code 300 and RecordsWindow as the destination;
        // WavConverter.counter is set to 2 on each path that opens RecordsWindow directly.
        if (AdStatus.isOnline()) {
            switch (AdsConfig.adCycle) {
                case 0:
                    AdsConfig.loadInterstitial(new HomeRecordsAdListener(this));
                    break;
                case 1:
                    if (AdConfigHolder.interstitialAd != null) {
                        switch (AdsConfig.fullScreenType) {
                            case 1:
                                startActivityForResult(new Intent(this, FullScreenAdBasic.class).putExtra("resultCode", 300), 300);
                                AdsConfig.fullScreenType++;
                                break;

                            case 2:
                                startActivityForResult(new Intent(this, FullScreenAdGradient.class).putExtra("resultCode", 300), 300);
                                AdsConfig.fullScreenType++;
                                break;

                            case 3:
                                AdsConfig.fullScreenType = 0;
                                startActivityForResult(new Intent(this, FullScreenAdRoundRect.class).putExtra("resultCode", 300), 300);
                                AdsConfig.fullScreenType++;
                                break;

                            default:
                                AdsConfig.fullScreenType++;
                                break;
                        }
                        break;
                    } else {
                        WavConverter.counter = 2;
                        startActivity(new Intent(getApplicationContext(), RecordsWindow.class));
                        break;
                    }
                default:
                    WavConverter.counter = 2;
                    startActivity(new Intent(getApplicationContext(), RecordsWindow.class));
                    break;
            }
            AdsConfig.adCycle++;
            if (AdsConfig.adCycle > 1) {
                AdsConfig.adCycle = 0;
            }
        } else {
            WavConverter.counter = 2;
            startActivity(new Intent(getApplicationContext(), RecordsWindow.class));
        }
    }

    @Override
    public void onBackPressed() {
        // With a loaded interstitial and network access, the exit dialog takes over; otherwise the
        // task's activities are finished on API 16 and up, and the process is ended.
        if (AdStatus.isOnline() && AdConfigHolder.interstitialAd != null) {
            ExitDialog exitDialog = new ExitDialog(this);
            exitDialog.show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes full-screen ad results by request code: 300 opens RecordsWindow, 200 opens
        // MainActivity and 800 opens the apps hub for request code 600. Other codes fall through
        // without navigating.
        switch (requestCode) {
            case 300:
                WavConverter.counter = 2;
                startActivity(new Intent(getApplicationContext(), RecordsWindow.class));
                break;
            case 200:
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                break;
            case 800:
                startActivityForResult(new Intent(this, AppsHubActivity.class), 600);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both promo views open the store link of entry promoIndex, the same entry whose image
            // onCreate loaded.
            case R.id.layoutPromo:
            case R.id.llPromo:
                if (AdStatus.isOnline()) {
                    if (!(AdConfigHolder.adsResponse == null || AdConfigHolder.adsResponse.getAds() == null || AdConfigHolder.adsResponse.getAds().size() == 0)) {
                        IntentUtils.openPlayStore(this, AdConfigHolder.adsResponse.getAds().get(promoIndex).getAppLink());
                    }
                } else {
                    Toast.makeText(this, getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imgAd:
                try {
                    // Opens the link for the banner currently shown, then advances bannerIndex
                    // with the same wrap as showNextPromo. Any failure, such as a null response,
                    // is caught here.
                    IntentUtils.openPlayStore(activity, AdConfigHolder.adsResponse.getAds().get(AdsConfig.bannerIndex).getAppLink());
                    AdsConfig.bannerIndex = AdsConfig.bannerIndex + 1;
                    if (AdsConfig.bannerIndex == AdConfigHolder.adsResponse.getAds().size()) {
                        AdsConfig.bannerIndex = 0;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }
}
