/*
 * Tests the launch through Splash_Activity. Online, it fetches the ads config, saves it, shows a
 * full-screen ad and then Home. Without full-screen ads it goes straight Home. An unparseable
 * body, a stopped server or a missing file all fall back to the saved config. Offline, it reads
 * the saved config at once, or shows Home without ads when nothing is saved. letSplashTimeRun lets
 * the splash delay pass so the splash starts its next screen.
 */
package com.draronor.womensalwarphotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import adsserver.AdsServer;

import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdBasic;
import com.draronor.womensalwarphotosuit.core.Home_Activity;
import com.draronor.womensalwarphotosuit.core.R;
import com.draronor.womensalwarphotosuit.core.Splash_Activity;
import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;
import com.draronor.womensalwarphotosuit.vq1.common.utils.ConfigFileHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.time.Duration;

/** The launch, online and offline. */
public class LaunchTest extends AppTest {

    private Splash_Activity launch() {
        return Robolectric.buildActivity(Splash_Activity.class).setup().get();
    }

    private static void letSplashTimeRun() {
        // The splash moves on only after this much main-looper time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void onlineLaunchSavesTheConfigAndShowsTheSplashAdThenHome() throws Exception {
        serve(AdsServer.SAMPLE_DATA);
        Splash_Activity splash = launch();
        Screens.waitFor(() -> AdConfigHolder.adsResponse != null);
        // The saved config file equals the served body exactly.
        assertEquals(sampleConfig(), new String(Files.readAllBytes(ConfigFileHelper.getConfigFile(splash).toPath())));
        assertEquals(2, AdConfigHolder.fullScreenAds.size());
        letSplashTimeRun();

        // 100 marks the ad the splash starts before Home.
        assertEquals(100, Screens.requestCode(splash));
        Activity ad = Screens.next(splash);
        assertTrue(ad instanceof FullScreenAdBasic);
        ad.findViewById(R.id.btnCloseAd).performClick();
        // Handing the closed ad's result back to the splash makes it start Home and finish itself.
        Screens.returnResult(ad, splash);
        assertTrue(Screens.next(splash) instanceof Home_Activity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutFullScreenAdsTheLaunchGoesStraightHome() throws Exception {
        // An empty ads list leaves fullScreenAds null, and no ad is shown before Home.
        serve("{\"latestVersion\": 1, \"ads\": []}", null);
        Splash_Activity splash = launch();
        Screens.waitFor(() -> AdConfigHolder.adsResponse != null);
        letSplashTimeRun();

        assertTrue(Screens.next(splash) instanceof Home_Activity);
        assertNull(AdConfigHolder.fullScreenAds);
    }

    @Test
    public void aBodyThatDoesNotParseOrAFailedCallFallsBackToTheSavedConfig() throws Exception {
        ConfigFileHelper.saveConfig(ConfigFileHelper.getConfigFile(app()), sampleConfig());
        // Three failures in a row, each after clearing adsResponse so waitFor sees a fresh load:
        // an unparseable body, a stopped server, and an empty folder. Each must end with the saved
        // sample config in the holder.
        serve("this is not json", null);
        launch();
        Screens.waitFor(() -> AdConfigHolder.adsResponse != null);
        assertEquals(3, AdConfigHolder.adsResponse.getAds().size());

        AdConfigHolder.adsResponse = null;
        stopServer();
        launch();
        Screens.waitFor(() -> AdConfigHolder.adsResponse != null);
        assertEquals(2, AdConfigHolder.fullScreenAds.size());

        AdConfigHolder.adsResponse = null;
        serve(null, null);
        launch();
        Screens.waitFor(() -> AdConfigHolder.adsResponse != null);
        assertEquals("com.example.drumpads", AdConfigHolder.adsResponse.getAds().get(0).getAppLink());
    }

    @Test
    public void offlineLaunchReadsTheSavedConfigAndGoesHome() throws Exception {
        offline();
        ConfigFileHelper.saveConfig(ConfigFileHelper.getConfigFile(app()), sampleConfig());
        Splash_Activity splash = launch();
        // Offline, the saved config is already loaded when setup returns, with no waiting.
        assertNotNull(AdConfigHolder.adsResponse);
        letSplashTimeRun();

        Activity home = Screens.next(splash);
        assertTrue(home instanceof Home_Activity);
        // The saved config fills the promo, while the image ad area stays hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.llPromo).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llAdView).getVisibility());
    }

    @Test
    public void offlineLaunchWithNothingSavedShowsHomeWithoutAds() {
        offline();
        Splash_Activity splash = launch();
        letSplashTimeRun();

        Activity home = Screens.next(splash);
        assertNull(AdConfigHolder.adsResponse);
        assertEquals(View.GONE, home.findViewById(R.id.llPromo).getVisibility());
        // rel_ads is INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.rel_ads).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llAdView).getVisibility());
    }
}
