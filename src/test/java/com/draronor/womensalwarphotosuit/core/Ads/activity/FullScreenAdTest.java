/*
 * Checks the three full-screen house-ad activities against the sample ads config from AppTest.
 * Each activity shows an ad image, a tap on the image opens that ad's store page, and the close
 * button finishes the activity. With an empty ads list, the activity finishes during setup.
 */
package com.draronor.womensalwarphotosuit.core.Ads.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.draronor.womensalwarphotosuit.AppTest;
import com.draronor.womensalwarphotosuit.core.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The full screen house ads. */
public class FullScreenAdTest extends AppTest {

    @Test
    public void showsTheNextAdWhoseTapOpensItsStorePageUntilClosed() throws Exception {
        // nextAd is a static shared by all three activities, so it is reset here to make the first
        // activity start at the first ad. The expected images then show the pick moving on with
        // each activity shown: drum pads, then piano, then drum pads again.
        FullScreenAdBasic.nextAd = 0;
        config(sampleConfig());
        FullScreenAdBasic basic = Robolectric.buildActivity(FullScreenAdBasic.class).setup().get();
        ImageView image = basic.findViewById(R.id.fullScreenAdImage);
        assertEquals("http://ads.example/images/drum-pads-full.png", imageUrl(image));
        // The store page is read after the tap and before close, while the basic activity is still
        // running.
        image.performClick();
        assertEquals("com.example.drumpads", storePage(basic));
        basic.findViewById(R.id.btnCloseAd).performClick();
        assertTrue(basic.isFinishing());

        FullScreenAdRoundRect roundRect = Robolectric.buildActivity(FullScreenAdRoundRect.class).setup().get();
        assertEquals("http://ads.example/images/piano-full.png", imageUrl(roundRect.findViewById(R.id.fullScreenAdImage)));
        // The round-rect variant is also identified by the drawable resource its root background
        // was inflated from.
        assertEquals(R.drawable.full_screen_round_rect,
                shadowOf(roundRect.findViewById(R.id.fullScreenAdRoot).getBackground()).getCreatedFromResId());
        FullScreenAdGradient gradient = Robolectric.buildActivity(FullScreenAdGradient.class).setup().get();
        assertEquals("http://ads.example/images/drum-pads-full.png", imageUrl(gradient.findViewById(R.id.fullScreenAdImage)));
    }

    @Test
    public void withNoFullScreenAdsItReturnsAtOnce() {
        // An ads list with no entries leaves nothing to show, so setup alone must end in
        // finishing.
        config("{\"ads\": []}");
        assertTrue(Robolectric.buildActivity(FullScreenAdGradient.class).setup().get().isFinishing());
    }
}
