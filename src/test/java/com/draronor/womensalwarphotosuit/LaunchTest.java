package com.draronor.womensalwarphotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import adsserver.AdsServer;

import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdBasic;
import com.draronor.womensalwarphotosuit.core.Home_Activity;
import com.draronor.womensalwarphotosuit.core.R;
import com.draronor.womensalwarphotosuit.core.Splash_Activity;
import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchTest extends AppTest {

    @Test
    public void onlineLaunchShowsTheSplashAdThenHome() throws Exception {
        serve(AdsServer.SAMPLE_DATA);
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        Screens.waitFor(() -> AdConfigHolder.adsResponse != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(100, Screens.requestCode(splash));
        Activity ad = Screens.next(splash);
        assertTrue(ad instanceof FullScreenAdBasic);
        ad.findViewById(R.id.btnCloseAd).performClick();
        Screens.returnResult(ad, splash);
        assertTrue(Screens.next(splash) instanceof Home_Activity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineLaunchGoesHome() {
        offline();
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(Screens.next(splash) instanceof Home_Activity);
        assertTrue(splash.isFinishing());
    }
}
