/*
 * Walks through a whole launch under Robolectric and prints each screen, asserting nothing. It
 * starts a local ads server on the sample data and builds whatever activity the manifest names as
 * launcher. It waits for the ads config to arrive and lets the splash delay pass. It then follows
 * each started activity, closing full-screen ads and handing their result back to the splash,
 * until Home appears.
 */
package com.draronor.womensalwarphotosuit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import adsserver.AdsServer;

import com.draronor.womensalwarphotosuit.core.Home_Activity;
import com.draronor.womensalwarphotosuit.core.R;
import com.draronor.womensalwarphotosuit.vq1.common.utils.AdConfigHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The start (not a test): launches the app's launcher activity under Robolectric against the ads
 * server stand-in with its sample data, and prints each screen it reaches up to Home.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // frames wait for the clock, so the ad boxes' endless zoom runs only while time is let pass
        ShadowChoreographer.setPaused(true);
        // The property is set before the launcher activity is built, so the very first config
        // request goes to this server.
        AdsServer server = new AdsServer(AdsServer.SAMPLE_DATA);
        System.setProperty("ads.server.url", server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launcher class comes from the package manager rather than being named here, so
            // the walk starts wherever the manifest points.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            System.out.println("reached " + screen.getClass().getSimpleName());
            // The config arrives on a background call, so the splash cannot move on until the
            // holder is filled.
            Screens.waitFor(() -> AdConfigHolder.adsResponse != null);
            // Five seconds of main-looper time covers the splash delay; without it no next screen
            // would have been started yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Activity next = Screens.next(screen);
            System.out.println("reached " + next.getClass().getSimpleName());
            // Each screen other than Home is taken to be an ad with a close button; any other
            // screen makes findViewById return null and the click throws.
            while (!(next instanceof Home_Activity)) {
                // a full screen ad: close it, and its caller moves on
                next.findViewById(R.id.btnCloseAd).performClick();
                Screens.returnResult(next, screen);
                next = Screens.next(screen);
                System.out.println("reached " + next.getClass().getSimpleName());
            }
        } finally {
            // Stopped in finally, so a walk that throws does not leave the server running.
            server.stop();
        }
    }
}
