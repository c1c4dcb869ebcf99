/*
 * Tests AppsHubActivity. Online it fetches the store list and saves it. Offline, on a failed call
 * or on a body that does not parse, it falls back to the saved copy. It shows a no-data view when
 * nothing usable is saved. The tests also cover its image ad and banner with their rotation, and
 * the toolbar. open() builds a new hub each time and replaces controller. appsOn pages to a tab
 * and finds its fragment by the "index" argument that AppsFragment.newInstance writes.
 */
package com.draronor.womensalwarphotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import adsserver.AdsServer;

import com.draronor.womensalwarphotosuit.core.Home_Activity;
import com.draronor.womensalwarphotosuit.core.R;
import com.draronor.womensalwarphotosuit.vq1.Ads.activity.AppsHubActivity;
import com.draronor.womensalwarphotosuit.vq1.common.utils.ConfigFileHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The apps hub. */
public class HubTest extends AppTest {
    /**
     * Every part of the banner card; each must open the banner app's store page.
     */
    private static final int[] BANNER_VIEWS = {R.id.btnInstall2, R.id.imgAppIconbanner, R.id.qctbanner,
            R.id.txtAppNamebanner, R.id.txtDescriptionbanner, R.id.txtInstallsbanner, R.id.txtRatingbanner};
    private ActivityController<AppsHubActivity> controller;

    private AppsHubActivity open() {
        controller = Robolectric.buildActivity(AppsHubActivity.class).setup();
        Screens.settle();
        return controller.get();
    }

    private static List<String> tabs(AppsHubActivity hub) {
        TabLayout tabLayout = hub.findViewById(R.id.tabViewPagerApps);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(tabLayout.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** The list of apps on tab `index`, once the pager shows it. */
    private static ListView appsOn(AppsHubActivity hub, int index) {
        ((ViewPager) hub.findViewById(R.id.viewpagerApps)).setCurrentItem(index, false);
        // Settles so the pager has created and attached the fragment for the new page before it is
        // searched for.
        Screens.settle();
        // The pager keeps neighbouring pages alive too, so the fragment is found by its index
        // argument, not by its position in the manager.
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("index") == index) {
                return (ListView) fragment.getView();
            }
        }
        throw new AssertionError("no tab " + index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String storeList() throws Exception {
        return new String(Files.readAllBytes(AdsServer.SAMPLE_DATA.resolve("store.json")));
    }

    private static void noData(AppsHubActivity hub) {
        assertEquals(View.VISIBLE, hub.findViewById(R.id.textNoData).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.tabViewPagerApps).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.viewpagerApps).getVisibility());
    }

    @Test
    public void onlineTheStoreListIsSavedAndShownAsTabsOfApps() throws Exception {
        serve(AdsServer.SAMPLE_DATA);
        AppsHubActivity hub = open();
        // Tabs appear only once the background fetch completes, so wait for at least one before
        // comparing titles.
        Screens.waitFor(() -> tabs(hub).size() > 0);
        assertEquals(List.of("Home", "Top", "Music", "Tools"), tabs(hub));
        // The saved file holds the served body unchanged.
        assertEquals(storeList(), new String(Files.readAllBytes(ConfigFileHelper.getStoreAdsFile(hub).toPath())));

        ListView home = appsOn(hub, 0);
        assertEquals(2, home.getCount());
        // With the list scrolled to the top, child 1 is also position 1, the second app.
        View piano = home.getChildAt(1);
        assertEquals("Piano", text(piano, R.id.txtAppName));
        assertEquals("4.2", text(piano, R.id.txtAppRating));
        assertEquals("500K+", text(piano, R.id.txtAppInstalls));
        assertEquals("http://apps.example/icons/piano.png", imageUrl(piano.findViewById(R.id.imgAppIcon)));
        // Clicking position 1 opens the app that row shows, because adapter and listener index the
        // same list.
        home.performItemClick(piano, 1, 0);
        assertEquals("com.example.piano", storePage(hub));
        assertEquals("Voice Recorder", text(appsOn(hub, 3).getChildAt(0), R.id.txtAppName));
        assertEquals("Tuner", text(appsOn(hub, 1).getChildAt(0), R.id.txtAppName));
    }

    @Test
    public void offlineOrAfterAFailedCallTheSavedListIsShown() throws Exception {
        // The list is saved first, then a server is started on an empty folder and stopped, so the
        // hub's call fails and it must fall back to the saved copy.
        ConfigFileHelper.saveConfig(ConfigFileHelper.getStoreAdsFile(app()), storeList());
        serve(null, null);
        stopServer();
        AppsHubActivity hub = open();
        Screens.waitFor(() -> tabs(hub).size() > 0);
        assertEquals(List.of("Home", "Top", "Music", "Tools"), tabs(hub));

        offline();
        // Offline, the same saved list gives the same tabs; tab 2, the first category, lists
        // Metronome first.
        assertEquals(List.of("Home", "Top", "Music", "Tools"), tabs(open()));
        assertEquals("Metronome", text(appsOn(controller.get(), 2).getChildAt(0), R.id.txtAppName));

        // restored from saved state, as after a rotation, it is set up again
        Bundle state = new Bundle();
        // Saving state and calling setup(state) rebuilds the hub as after a rotation; its tabs
        // must be set up again from the list.
        controller.saveInstanceState(state);
        AppsHubActivity recreated = Robolectric.buildActivity(AppsHubActivity.class).setup(state).get();
        assertEquals(List.of("Home", "Top", "Music", "Tools"), tabs(recreated));
        recreated.findViewById(R.id.img_home).performClick();
        assertTrue(recreated.isFinishing());
    }

    @Test
    public void aStoreListThatDoesNotParseLeavesTheSavedListInPlace() throws Exception {
        ConfigFileHelper.saveConfig(ConfigFileHelper.getStoreAdsFile(app()), storeList());
        // The first 40 characters of the list do not parse, and the saved file must keep the
        // earlier full list rather than be overwritten.
        serve(null, storeList().substring(0, 40));
        AppsHubActivity hub = open();
        Screens.waitFor(() -> tabs(hub).size() > 0);
        assertEquals(List.of("Home", "Top", "Music", "Tools"), tabs(hub));
        assertEquals(storeList(), new String(Files.readAllBytes(ConfigFileHelper.getStoreAdsFile(hub).toPath())));
    }

    @Test
    public void withNoSavedListOrOnlyEmptyListsTheNoDataViewShows() {
        offline();
        noData(open());
        // A list with only empty arrays counts as no data, and so does a truncated file that fails
        // to parse.
        ConfigFileHelper.saveConfig(ConfigFileHelper.getStoreAdsFile(app()), "{\"homeApps\": [], \"categories\": []}");
        noData(open());
        ConfigFileHelper.saveConfig(ConfigFileHelper.getStoreAdsFile(app()), "{\"homeApps\": [");
        noData(open());
    }

    @Test
    public void theImageAdAndBannerOpenStorePagesAndRotate() throws Exception {
        offline();
        // The ads config is preloaded with the network off, so the image ad and banner come only
        // from that config.
        config(sampleConfig());
        AppsHubActivity hub = open();
        // The hub builds image and icon addresses on a different base than Home does for the same
        // paths.
        assertEquals("http://apps.example/images/piano.png", imageUrl(hub.findViewById(R.id.imgAd)));
        assertEquals("Drum Pads", text(hub.getWindow().getDecorView(), R.id.txtAppNamebanner));
        assertEquals("4.5", text(hub.getWindow().getDecorView(), R.id.txtRatingbanner));
        assertEquals("1M+", text(hub.getWindow().getDecorView(), R.id.txtInstallsbanner));
        assertEquals("Play the drums with your fingers", text(hub.getWindow().getDecorView(), R.id.txtDescriptionbanner));
        assertEquals("http://apps.example/icons/drum-pads.png", imageUrl(hub.findViewById(R.id.imgAppIconbanner)));
        for (int id : BANNER_VIEWS) {
            hub.findViewById(id).performClick();
            assertEquals("com.example.drumpads", storePage(hub));
        }
        hub.findViewById(R.id.imgAd).performClick();
        assertEquals("com.example.piano", storePage(hub));

        // A pause and resume moves both on by one: the banner to Piano and the image ad to
        // drum-pads, and the install button follows the new banner app.
        controller.pause().resume();
        assertEquals("Piano", text(hub.getWindow().getDecorView(), R.id.txtAppNamebanner));
        assertEquals("A grand piano in your pocket", text(hub.getWindow().getDecorView(), R.id.txtDescriptionbanner));
        assertEquals("http://apps.example/images/drum-pads.png", imageUrl(hub.findViewById(R.id.imgAd)));
        hub.findViewById(R.id.btnInstall2).performClick();
        assertEquals("com.example.piano", storePage(hub));
    }

    @Test
    public void homesImageAdAndTheHubsBannerEachRotateWithinTheirOwnList() throws Exception {
        serve(null, null);
        // Home's image ads shrink to piano and drum-pads, and Tuner becomes a third banner app.
        // Across Home's pause, the hub's three resumes (Drum Pads, Piano, then Tuner on the next
        // open) leave Home's image ad just one step on. Each screen therefore keeps its own
        // position.
        config(sampleConfig().replace(",\n    {\"imagePath\": \"images/tuner.png\", \"appLink\": \"com.example.tuner\"}", "")
                .replace("Learn songs.\"}", "Learn songs.\"}, {\"appPackage\": \"com.example.tuner\", \"appName\": \"Tuner\","
                        + " \"iconPath\": \"icons/tuner.png\", \"rating\": \"4.0\", \"installs\": \"100K+\", \"description\": \"Tune.\"}"));
        ActivityController<Home_Activity> home = Robolectric.buildActivity(Home_Activity.class).setup();
        ImageView imageAd = home.get().findViewById(R.id.imgAd);
        assertEquals("http://promo.example/images/piano.png", imageUrl(imageAd));
        home.pause();
        open();
        controller.pause().resume().pause();
        home.resume();
        assertEquals("http://promo.example/images/drum-pads.png", imageUrl(imageAd));
        assertEquals("Tuner", text(open().getWindow().getDecorView(), R.id.txtAppNamebanner));
    }

    @Test
    public void withoutAnAdsConfigTheAdAndBannerAreHiddenAndTheToolbarWorks() {
        offline();
        AppsHubActivity hub = open();
        // With no ads config, both the image ad area and the banner are hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.llAdView).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.qctbanner).getVisibility());

        hub.findViewById(R.id.img_likeApp).performClick();
        assertEquals(hub.getPackageName(), storePage(hub));
        hub.findViewById(R.id.img_home).performClick();
        assertTrue(hub.isFinishing());
        AppsHubActivity upArrow = open();
        // The action bar's up arrow finishes the hub as well.
        shadowOf(upArrow).clickMenuItem(android.R.id.home);
        assertTrue(upArrow.isFinishing());
    }
}
