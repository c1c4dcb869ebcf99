/*
 * Shared base for the Robolectric app tests. Robolectric keeps static fields between tests, so
 * freshProcess resets every static the app shares across screens before each test: the held ads
 * config, the ad rotation counters, the update flags and the player state. It also points the app
 * at a fixed default address. serve starts a local ads server, config preloads an ads config as
 * the splash would, and storePage and imageUrl read back what a tap or an image load requested.
 * stopServer shuts down whatever serve started.
 */
package com.draronor.womensalwarphotosuit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import adsserver.AdsServer;

import com.draronor.womensalwarphotosuit.core.Ads.adsconfig.AdsConfig;
import com.draronor.womensalwarphotosuit.core.Ads.rest.model.AdShownState;
import com.draronor.womensalwarphotosuit.core.Ads.rest.model.AdsResponse;
import com.draronor.womensalwarphotosuit.core.RecordsWindow;
import com.draronor.womensalwarphotosuit.core.WavConverter;
import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Base of the app's tests: each starts from a fresh process state (Robolectric keeps static
 * fields between tests), with the network on and no ads server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Set only by serve; stays null in tests that never serve, which stopServer checks for.
     */
    private AdsServer server;

    @Before
    public void freshProcess() {
        // frames wait for the clock, so the ad boxes' endless zoom runs only while time is let pass
        ShadowChoreographer.setPaused(true);
        AdConfigHolder.adsResponse = null;
        AdConfigHolder.fullScreenAds = null;
        AdConfigHolder.interstitialAd = null;
        // Chained assignment gives all three styles 1 and all counters 0. HomeTest's expected ad
        // sequences count from these values.
        AdsConfig.fullScreenAdStyle = AdsConfig.fullScreenType = AdsConfig.adStyle = 1;
        AdsConfig.adCycle = AdsConfig.adTurn = AdsConfig.bannerIndex = AdsConfig.bannerAppIndex = AdsConfig.adIndex = AdsConfig.imageAdIndex = 0;
        AdsConfig.updateAvailable = false;
        AdsConfig.latestVersion = 0;
        AdShownState.dialogShown = false;
        WavConverter.counter = 0;
        RecordsWindow.playingIndex = -1;
        RecordsWindow.paused = RecordsWindow.started = false;
        RecordsWindow.mediaPlayer = null;
        // Every test starts with this default, so a test that never calls serve cannot reach a
        // server another test left behind.
        System.setProperty("ads.server.url", "http://ads.example/");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the ads server stand-in on the given data folder and points the app at it. */
    protected void serve(Path dataDir) throws IOException {
        // Only the latest server is kept here, and that is the one stopServer stops.
        server = new AdsServer(dataDir);
        System.setProperty("ads.server.url", server.url());
    }

    /** Serves this home config (null: none, 404) and store list (null: none). */
    protected void serve(String homeJson, String storeJson) throws IOException {
        // The server reads home/<package>.json for the ads config and store.json for the store
        // list. serve(null, null) therefore yields an empty home folder, and both requests fail.
        Path dir = Files.createTempDirectory("ads");
        Files.createDirectories(dir.resolve("home"));
        if (homeJson != null) {
            Files.write(dir.resolve("home").resolve(app().getPackageName() + ".json"), homeJson.getBytes());
        }
        if (storeJson != null) {
            Files.write(dir.resolve("store.json"), storeJson.getBytes());
        }
        serve(dir);
    }

    /** Takes this ads config as the splash does after loading it. */
    protected static void config(String json) {
        // fullScreenAds is taken from the same parse so the two statics agree, as they do after
        // the splash loads a config.
        AdConfigHolder.adsResponse = new Gson().fromJson(json, AdsResponse.class);
        AdConfigHolder.fullScreenAds = AdConfigHolder.adsResponse.getFullScreenAds();
    }

    /** The ads config of the sample data. */
    protected static String sampleConfig() throws IOException {
        // Read as raw text so tests can edit fields with String.replace before parsing, e.g.
        // raising latestVersion.
        return new String(Files.readAllBytes(AdsServer.SAMPLE_DATA.resolve("home").resolve("com.draronor.womensalwarphotosuit.json")));
    }

    /** The package whose store page `from` opened last. */
    protected static String storePage(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so repeated calls check
        // successive taps; if nothing was started this throws on the null intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString().replace("market://details?id=", "");
    }

    /** The address the image view was last asked to show (Glide's request model). */
    protected static String imageUrl(ImageView view) throws ReflectiveOperationException {
        // Glide keeps its request under this view tag; the private field "model" holds what was
        // passed to load(). A renamed field fails here with NoSuchFieldException.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return (String) model.get(request);
    }

    protected void offline() {
        // With no active network info, the app's connectivity checks report offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
