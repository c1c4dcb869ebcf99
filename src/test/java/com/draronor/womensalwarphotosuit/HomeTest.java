/*
 * Tests Home_Activity. Start and Records are checked online and offline: online they alternate
 * between an interstitial and the full-screen ad styles, offline they open directly. The apps hub
 * button is checked with its request codes, along with rate-us, the promo and the image ad with
 * their rotation, the update prompt, the exit dialog and the banner. home() builds the activity
 * and drains the permission request it starts first. tap() clicks and only peeks at the started
 * intent, leaving each test to consume it, so queued intents never leak from one assertion into
 * the next.
 */
package com.draronor.womensalwarphotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draronor.womensalwarphotosuit.core.Ads.adsconfig.AdsConfig;
import com.draronor.womensalwarphotosuit.core.Home_Activity;
import com.draronor.womensalwarphotosuit.core.R;
import com.draronor.womensalwarphotosuit.core.WavConverter;
import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;
import com.draronor.womensalwarphotosuit.vq1.dialog.ExitDialog;
import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The Home screen. */
public class HomeTest extends AppTest {

    /**
     * Lets a test drive pause and resume on the Home that home() built; each call to home()
     * replaces it.
     */
    private ActivityController<Home_Activity> controller;

    private Home_Activity home() {
        controller = Robolectric.buildActivity(Home_Activity.class).setup();
        Screens.settle();
        // Home asks for the storage and microphone permissions first
        assertEquals(101, Screens.requestCode(controller.get()));
        shadowOf(controller.get()).getNextStartedActivityForResult();
        shadowOf(controller.get()).getNextStartedActivity();
        return controller.get();
    }

    /** Taps the button; returns the simple name of the activity this started, if any. */
    private static String tap(Activity home, int button) {
        home.findViewById(button).performClick();
        Screens.settle();
        // Peek rather than get, so the caller can still read the request code and consume the
        // intent itself.
        Intent started = shadowOf(home).peekNextStartedActivity();
        return started == null ? null : nameOf(started);
    }

    private static String nameOf(Intent started) {
        // Keeps the text after the last dot, e.g. ".core.Home_Activity" gives "Home_Activity".
        return started.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    @Test
    public void startAndRecordsTakeTurnsBetweenTheInterstitialAndTheFullScreenAdStyles() throws Exception {
        config(sampleConfig());
        Home_Activity home = home();
        // Every second tap goes through a full-screen ad first, whichever button is tapped. The
        // styles run Basic, Gradient, RoundRect, Basic across both buttons, so one style counter
        // serves Start and Records alike.
        int[] buttons = {R.id.start, R.id.start, R.id.rec, R.id.rec, R.id.start, R.id.start, R.id.rec, R.id.rec};
        String[] opened = {"MainActivity", "FullScreenAdBasic", "RecordsWindow", "FullScreenAdGradient",
                "MainActivity", "FullScreenAdRoundRect", "RecordsWindow", "FullScreenAdBasic"};
        for (int i = 0; i < buttons.length; i++) {
            // Reset each round, so the check at its end covers only this tap: a Records round must
            // end at 2, a Start round at 0.
            WavConverter.counter = 0;
            assertEquals(opened[i], tap(home, buttons[i]));
            if (opened[i].startsWith("FullScreenAd")) {
                // The request code tells which button the ad precedes: 200 for Start, 300 for
                // Records.
                int requestCode = Screens.requestCode(home);
                assertEquals(buttons[i] == R.id.start ? 200 : 300, requestCode);
                Intent ad = shadowOf(home).getNextStartedActivity();
                // A cancelled result, as from closing the ad, still leads on to the screen the
                // button asked for.
                shadowOf(home).receiveResult(ad, Activity.RESULT_CANCELED, null);
                assertEquals(buttons[i] == R.id.start ? "MainActivity" : "RecordsWindow", nameOf(shadowOf(home).getNextStartedActivity()));
            } else {
                shadowOf(home).getNextStartedActivity();
            }
            assertEquals(buttons[i] == R.id.rec ? 2 : 0, WavConverter.counter);
        }
    }

    @Test
    public void offlineStartAndRecordsOpenDirectly() throws Exception {
        config(sampleConfig());
        offline();
        Home_Activity home = home();
        // Two rounds of each button offline never insert an ad, and no interstitial gets loaded.
        for (int i = 0; i < 2; i++) {
            assertEquals("MainActivity", tap(home, R.id.start));
            shadowOf(home).getNextStartedActivity();
            assertEquals("RecordsWindow", tap(home, R.id.rec));
            shadowOf(home).getNextStartedActivity();
        }
        assertEquals(2, WavConverter.counter);
        assertNull(AdConfigHolder.interstitialAd);
    }

    @Test
    public void appsHubButtonShowsAFullScreenAdThenTheHubOrSaysWhyNot() throws Exception {
        Home_Activity home = home();
        // With no config, the hub button starts nothing and only shows a toast.
        assertNull(tap(home, R.id.apphub));
        assertEquals("No data available", ShadowToast.getTextOfLatestToast());

        config(sampleConfig());
        assertEquals("FullScreenAdBasic", tap(home, R.id.apphub));
        // 800 marks the ad before the hub; returning RESULT_OK from it starts the hub itself under
        // 600.
        assertEquals(800, Screens.requestCode(home));
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(600, Screens.requestCode(home));
        assertEquals("AppsHubActivity", nameOf(shadowOf(home).getNextStartedActivity()));

        offline();
        assertNull(tap(home, R.id.apphub));
        assertEquals(home.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
        // After the one ad shown here, the style stands at 2, one step past its reset value of 1.
        assertEquals(2, AdsConfig.fullScreenAdStyle);
    }

    @Test
    public void rateUsPromoAndImageAdOpenStorePagesAndTheAdsRotate() throws Exception {
        config(sampleConfig());
        Home_Activity home = home();
        ImageView promo = home.findViewById(R.id.promo_button_image);
        ImageView imageAd = home.findViewById(R.id.imgAd);
        assertEquals("http://promo.example/images/drum-pads.png", imageUrl(promo));
        assertEquals("http://promo.example/images/piano.png", imageUrl(imageAd));

        home.findViewById(R.id.rateus).performClick();
        assertEquals(home.getPackageName(), storePage(home));
        home.findViewById(R.id.llPromo).performClick();
        assertEquals("com.example.drumpads", storePage(home));
        imageAd.performClick();
        assertEquals("com.example.piano", storePage(home));

        // A pause and resume moves the image ad on by one entry. The promo then steps through its
        // list every four seconds of looper time and wraps back to drum-pads after tuner. Its
        // click target follows the entry on show.
        controller.pause().resume();
        assertEquals("http://promo.example/images/drum-pads.png", imageUrl(imageAd));
        String[] promos = {"piano", "tuner", "drum-pads"};
        for (String next : promos) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals("http://ads.example/images/" + next + ".png", imageUrl(promo));
        }
        home.findViewById(R.id.llPromo).performClick();
        assertEquals("com.example.drumpads", storePage(home));
    }

    @Test
    public void aNewerVersionIsOfferedOncePerProcess() throws Exception {
        // Sample data has latestVersion 1; raising it to 2 makes loadConfig flag an update. The
        // empty listener only fills the parameter.
        config(sampleConfig().replace("\"latestVersion\": 1", "\"latestVersion\": 2"));
        AdsConfig.loadConfig(new AdListener() {
        });
        Home_Activity home = home();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("New Version 2 Available", ((TextView) prompt.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertFalse(prompt.isShowing());
        assertEquals(home.getPackageName(), storePage(home));

        controller.pause().resume();
        // A second Home in the same process shows no new prompt: only one dialog has been shown in
        // all. This call also replaces controller.
        home();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noThanksOnlyClosesThePromptAndTheInstalledVersionIsNotOffered() throws Exception {
        config(sampleConfig().replace("\"latestVersion\": 1", "\"latestVersion\": 2"));
        AdsConfig.loadConfig(new AdListener() {
        });
        Home_Activity home = home();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.settle();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // latestVersion back at 1 must not flag an update.
        config(sampleConfig());
        AdsConfig.loadConfig(new AdListener() {
        });
        assertFalse(AdsConfig.updateAvailable);
    }

    @Test
    public void backWithAnInterstitialHeldAsksBeforeLeaving() throws Exception {
        config(sampleConfig());
        Home_Activity home = home();
        // One online Start tap leaves an interstitial in the holder, and that is what makes Back
        // ask first.
        tap(home, R.id.start);
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog);
        ((ExitDialog) exit).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.settle();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((ExitDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theBannerFallsBackFromAudienceNetworkToAdMobThenHides() {
        Home_Activity home = home();
        ViewGroup banner = home.findViewById(R.id.adView);
        // Both networks' views are added in order; once both have failed to load, the container is
        // GONE.
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(banner.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, banner.getVisibility());
        // coming back to Home adds no second banner
        controller.pause().stop().restart().start().resume();
        assertEquals(2, banner.getChildCount());
    }
}
