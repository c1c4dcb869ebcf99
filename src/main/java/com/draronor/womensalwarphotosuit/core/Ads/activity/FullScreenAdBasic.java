/*
 * Shows one full screen house ad per launch, taking the next item in rotation from
 * AdConfigHolder.fullScreenAds and loading its image with Glide. A tap on the image opens the ad's
 * app page through IntentUtils. With a missing or empty list, the activity finishes at once.
 * Subclasses override only getBackgroundId, which onCreate reads before anything else is set up.
 */
package com.draronor.womensalwarphotosuit.core.Ads.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.draronor.womensalwarphotosuit.core.Ads.rest.model.AdsResponse;
import com.draronor.womensalwarphotosuit.core.R;
import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;
import com.draronor.womensalwarphotosuit.vq1.common.utils.IntentUtils;

import java.util.List;

/**
 * Shows the next full screen house ad; a tap opens its store page, and closing it returns to the
 * caller, which moves on by its request code. The other styles differ in background only.
 */
public class FullScreenAdBasic extends AppCompatActivity {
    /** The next of AdConfigHolder.fullScreenAds to show, shared by the three styles. */
    static int nextAd = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_ad);
        // The background comes from the subclass hook, so each style sets only this value and
        // shares the rest of the screen.
        findViewById(R.id.fullScreenAdRoot).setBackgroundResource(getBackgroundId());
        findViewById(R.id.btnCloseAd).setOnClickListener(v -> finish());
        List<AdsResponse.AdItem> ads = AdConfigHolder.fullScreenAds;
        if (ads == null || ads.isEmpty()) {
            // nothing to show: straight back to the caller
            finish();
            return;
        }
        // The modulo keeps the index in range even if the list has shrunk since nextAd was last
        // advanced.
        final AdsResponse.AdItem ad = ads.get(nextAd % ads.size());
        // For example, with 3 ads and nextAd 2, index 2 is shown and nextAd wraps to 0 for the
        // next launch.
        nextAd = (nextAd + 1) % ads.size();
        ImageView image = findViewById(R.id.fullScreenAdImage);
        // The image path is relative, so it is joined to the ads host here.
        Glide.with(this).load("http://ads.example/" + ad.getImagePath()).into(image);
        image.setOnClickListener(v -> IntentUtils.openPlayStore(this, ad.getAppLink()));
    }

    int getBackgroundId() {
        return R.drawable.full_screen_basic;
    }
}
