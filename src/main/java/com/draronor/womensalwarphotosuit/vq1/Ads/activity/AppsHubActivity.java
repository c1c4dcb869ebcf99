/*
 * Shows an app promotion hub: a rotating image ad, a rotating app banner, and a tab pager of app
 * lists built from store ads data. onCreate wires the views and zoom animations. When online, it
 * queues a Retrofit request for store data with StoreAdsCallback; when offline, it parses the
 * saved JSON file, and setupTabs turns the result into tabs. Each onResume advances the shared
 * image and banner indexes in AdsConfig, so the ad shown changes between visits. Clicks on the
 * banner or image ad open the advertised app's Play Store page.
 */
package com.draronor.womensalwarphotosuit.vq1.Ads.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.draronor.womensalwarphotosuit.core.Ads.adsconfig.AdsConfig;
import com.draronor.womensalwarphotosuit.core.Ads.rest.ApiInterface;
import com.draronor.womensalwarphotosuit.core.Ads.rest.RetrofitClient;
import com.draronor.womensalwarphotosuit.core.Ads.rest.model.AdsResponse;
import com.draronor.womensalwarphotosuit.core.Ads.rest.model.StoreAdsResponse;
import com.draronor.womensalwarphotosuit.core.R;
import com.draronor.womensalwarphotosuit.vq1.hub.fragment.AppsFragment;
import com.draronor.womensalwarphotosuit.vq1.common.network.AdStatus;
import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;
import com.draronor.womensalwarphotosuit.vq1.common.utils.ConfigFileHelper;
import com.draronor.womensalwarphotosuit.vq1.common.utils.IntentUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Acts as the click listener for the toolbar icons, the image ad and every banner view, choosing
 * the action by view id.
 */
public class AppsHubActivity extends AppCompatActivity implements View.OnClickListener{

    // Shows loading progress of ads
    private ProgressBar progressBar;
    private TextView noDataText;
    /**
     * Always equals the size of tabTitles, since setupTabs raises it by one for each title it
     * adds.
     */
    private int tabCount;

    /**
     * The banner shown by the last rotateBanner call; it is null until then, which the click
     * handler checks.
     */
    private AdsResponse.BannerApp currentBanner;

    // Holds store ads data
    public static StoreAdsResponse adsResponse;
    // This activity
    Activity thisActivity;

    // Handles ads image rotation
    RelativeLayout adContainer;

    private ImageView adImage;

    private TextView bannerAppName;

    private TextView bannerInstalls;

    private TextView bannerDescription;

    private TextView bannerRating;

    private ImageView bannerIcon;

    private Button installButton;          // Install button

    /**
     * Root of the banner; it is hidden when there is no ads response or the current banner has no
     * icon.
     */
    private RelativeLayout bannerLayout;

    ViewPager viewPager;

    private TabLayout tabLayout;

    /**
     * Tab titles in page order, filled by setupTabs and read by tab index.
     */
    private final ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnInstall2:
            case R.id.imgAppIconbanner:
            case R.id.qctbanner:
            case R.id.txtAppNamebanner:
            case R.id.txtDescriptionbanner:
            case R.id.txtInstallsbanner:
            case R.id.txtRatingbanner:
                // Any banner part opens the current banner's app; nothing happens before a banner
                // is shown or when it has no package.
                if (currentBanner != null && currentBanner.getAppPackage() != null)
                    IntentUtils.openPlayStore(thisActivity, currentBanner.getAppPackage());
                break;
            case R.id.imgAd:
                try {
                    // Opens the ad at the current index, then steps the index so the next click or
                    // resume moves on. With 3 ads, index 2 becomes 3 and wraps to 0. Any failure,
                    // such as missing ads data, is printed and skipped.
                    IntentUtils.openPlayStore(thisActivity, AdConfigHolder.adsResponse.getAds().get(AdsConfig.imageAdIndex).getAppLink());
                    AdsConfig.imageAdIndex++;
                    if (AdsConfig.imageAdIndex == AdConfigHolder.adsResponse.getAds().size()) {
                        AdsConfig.imageAdIndex = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_home:
                onBackPressed();
                break;
            case R.id.img_likeApp:
                IntentUtils.openPlayStore(thisActivity, getPackageName());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves the same as back.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_apps_hub);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Used as the context for Play Store intents, the saved ads file and Glide.
        thisActivity = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }



        findViewById(R.id.img_home).setOnClickListener(this);
        findViewById(R.id.img_likeApp).setOnClickListener(this);

        // The ad container starts with zoom in, and each animation's listener is built with the
        // opposite animation.
        Animation animZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        final Animation animZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);

        adContainer = findViewById(R.id.llAdView);
        adImage = findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);


        adContainer.startAnimation(animZoomIn);
        animZoomIn.setAnimationListener(new ZoomInAnimationListener(this, animZoomOut));
        animZoomOut.setAnimationListener(new ZoomOutAnimationListener(this, animZoomIn));


    //----------------------------------------- TAB views -----------------------------------

        progressBar = findViewById(R.id.progressBar);
        noDataText = findViewById(R.id.textNoData);

        viewPager = findViewById(R.id.viewpagerApps);
        tabLayout = findViewById(R.id.tabViewPagerApps);

                // Fetch store ads from server when online, else load saved data from local storage
                ApiInterface api = RetrofitClient.getClient().create(ApiInterface.class);
                // Online, the request runs in the background and its reply goes to
                // StoreAdsCallback. Offline, the saved file is parsed right here on the main
                // thread.
                if (AdStatus.isOnline()) {
                    Call<ResponseBody> call = api.getStoreAdsData();
                    if (null != call)
                        call.enqueue(new StoreAdsCallback(this));
                } else {
                loadAdsFromFile();
            }
        // The tab strip follows the pager's adapter, including one that setupTabs installs later.
        tabLayout.setupWithViewPager(viewPager);


        bannerIcon = findViewById(R.id.imgAppIconbanner);
        bannerIcon.setOnClickListener(this);
        bannerAppName = findViewById(R.id.txtAppNamebanner);
        bannerAppName.setOnClickListener(this);
        bannerDescription = findViewById(R.id.txtDescriptionbanner);
        bannerDescription.setOnClickListener(this);
        installButton = findViewById(R.id.btnInstall2);
        installButton.setOnClickListener(this);
        bannerRating = findViewById(R.id.txtRatingbanner);
        bannerRating.setOnClickListener(this);
        bannerInstalls = findViewById(R.id.txtInstallsbanner);
        bannerInstalls.setOnClickListener(this);
        bannerLayout = findViewById(R.id.qctbanner);
        bannerLayout.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the next image ad and banner. Any exception, such as an empty banner
        // list, ends this block without notice.
        try {
            // Handle ads image rotation
            if (AdConfigHolder.adsResponse != null && AdConfigHolder.adsResponse.getAds() != null
                    && AdConfigHolder.adsResponse.getAds().size() != 0)
                rotateImageAd();
            else {
                adContainer.setVisibility(View.GONE);
            }
            if (null != AdConfigHolder.adsResponse){
                rotateBanner();
            }
            else {
                bannerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Offline path: reads the saved store ads JSON, parses it into adsResponse and builds the
     * tabs. A missing, unreadable, empty or malformed file shows the no-data view.
     */
    final void loadAdsFromFile() {

        // Declared outside the try so that finally can close it even when reading fails.
        BufferedReader reader = null;
        try {
            // open the file for reading
            reader = new BufferedReader(new FileReader(ConfigFileHelper.getStoreAdsFile(thisActivity)));

            // Read from file and append it to string builder
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined again with newlines, so Gson gets the whole JSON text.
                builder.append(line).append("\n");
            }
            // Parse JSON string
            adsResponse = new Gson().fromJson(builder.toString(), StoreAdsResponse.class);
            if (null != adsResponse)
                setupTabs(viewPager);
            else
                showNoData();

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            showNoData();
        } catch (IOException | JsonParseException e2) {
            e2.printStackTrace();
            showNoData();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides the progress bar, tabs and pager and shows the no-data text; it is called when loading
     * fails or no tabs result.
     */
    final void showNoData() {
        progressBar.setVisibility(View.GONE);
        noDataText.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * Adds Home, Top and New tabs, in that order, for each list that is non-empty, then one tab
     * per category. For example, non-empty home and new lists plus three categories give Home, New
     * and the three category names. Both tabTitles and tabCount are only ever added to.
     */
    private void setupTabs(ViewPager viewPager) {
        // Setup fragment tabs accordingly
        int tabPos;
        if (adsResponse != null) {
            if (adsResponse.getHomeApps() != null && adsResponse.getHomeApps().size() != 0) {
                tabTitles.add("Home");
                tabCount++;
            }

            if (adsResponse.getTopApps() != null && adsResponse.getTopApps().size() != 0) {
                tabTitles.add("Top");
                tabCount++;
            }

            if (adsResponse.getNewApps() != null && adsResponse.getNewApps().size() != 0) {
                tabTitles.add("New");
                tabCount++;
            }

            // tabPos marks where the category tabs begin, which equals the number of fixed tabs;
            // with Home and New it is 2.
            tabPos = tabCount;

            if (adsResponse.getCategories() != null && adsResponse.getCategories().size() != 0) {
                for (int i = 0; i < adsResponse.getCategories().size(); i++) {
                    tabTitles.add(adsResponse.getCategories().get(i).getName());
                }
                tabCount += adsResponse.getCategories().size();
            }
        } else {
            tabPos = 0;
        }

        TabPagerAdapter adapter;
        // With no non-empty list and no categories, the no-data view is shown instead of an empty
        // pager.
        if (tabCount != 0) {
            adapter = new TabPagerAdapter(getSupportFragmentManager());
            for (int i = 0; i < tabCount; i++) {
                // Fragments are added in title order, so page i shows title i and gets its index,
                // its title and tabPos.
                adapter.addFragment(AppsFragment.newInstance(i, tabTitles.get(i), tabPos), tabTitles.get(i));
            }
            viewPager.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        } else {
            showNoData();
        }
    }


    /**
     * Advances the index before showing the ad, so each resume shows the ad after the last one.
     * From index 0 with 2 ads, the first resume shows ad 1 and the next wraps to ad 0. The image
     * URL joins the fixed host with the ad's image path.
     */
    private void rotateImageAd() {
        AdsConfig.imageAdIndex++;
        if (AdsConfig.imageAdIndex == AdConfigHolder.adsResponse.getAds().size()) {
            AdsConfig.imageAdIndex = 0;
        }
        adContainer.setVisibility(View.VISIBLE);
        String s = "http://apps.example/" + AdConfigHolder.adsResponse.getAds().get(AdsConfig.imageAdIndex).getImagePath();
        Glide.with(thisActivity).load(s).into(adImage);
    }

    /**
     * Unlike the image ad, shows the banner at the current index first and then advances, wrapping
     * at the list size. With 3 banners starting at 0, the order is 0, 1, 2, 0.
     */
    private void rotateBanner(){
        currentBanner = AdConfigHolder.adsResponse.getBannerApps().get(AdsConfig.bannerAppIndex);
        AdsConfig.bannerAppIndex++;
        if (AdsConfig.bannerAppIndex == AdConfigHolder.adsResponse.getBannerApps().size()) {
            AdsConfig.bannerAppIndex = 0;
        }
        // A banner without an icon hides the whole banner layout until one with an icon shows.
        if (!currentBanner.getIconPath().isEmpty()) {
            bannerLayout.setVisibility(View.VISIBLE);
            String s = "http://apps.example/" + currentBanner.getIconPath();
            Glide.with(getApplicationContext()).load(s).into(bannerIcon);
        }
        else{
            bannerLayout.setVisibility(View.GONE);
        }
        // An empty app name leaves the text the view already shows.
        if (!currentBanner.getAppName().isEmpty())
        {
            bannerAppName.setText(currentBanner.getAppName());
        }

        bannerRating.setText(currentBanner.getRating());
        bannerInstalls.setText(currentBanner.getInstalls());


        if (!currentBanner.getDescription().isEmpty())
        {
            // Show only the first sentence of the description
            String section[] = currentBanner.getDescription().split("\\.");
            // For "Great app. Free." the first piece is "Great app". A leading dot makes that
            // piece empty, and the previous description stays.
            if (!section[0].isEmpty())
            {
                bannerDescription.setText(section[0]);
            }
        }
    }


    // Fragments adapter
    class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Parallel lists: addFragment appends to both, so index i pairs page i with its title.
         */
        private final ArrayList<Fragment> fragments = new ArrayList<>();
        private final ArrayList<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
