/*
 * Drives the guitar screens of MainActivity end to end. choose opens the guitar picker, taps a
 * guitar and waits through the loading splash until GuitarFragment is shown; it also sets the main
 * field that every other helper reads views from, so it must run first. touch, zone and press feed
 * the touch area synthetic events. plays, dimmed and drawn read Robolectric's shadows of the
 * SoundPlayer singleton's pool, of color filters and of drawables. Playback counts add up within a
 * test until clearPlayed resets them.
 */
package com.draronor.womensalwarphotosuit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.draronor.womensalwarphotosuit.AppTest;
import com.draronor.womensalwarphotosuit.Screens;
import com.draronor.womensalwarphotosuit.core.Ads.activity.FullScreenAdBasic;
import com.draronor.womensalwarphotosuit.editor.chords.ChordLibrary;
import com.draronor.womensalwarphotosuit.editor.chords.NoteSoundMap;
import com.draronor.womensalwarphotosuit.grid.view.ChordView;
import com.draronor.womensalwarphotosuit.vq1.guitar.GuitarFragment;
import com.draronor.womensalwarphotosuit.vq1.guitar.GuitarSelectFragment;
import com.draronor.womensalwarphotosuit.vq1.guitar.SplashFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;

/** The guitar. */
public class GuitarTest extends AppTest {
    /**
     * Index i holds the view of string i+1 and matches the zone index that touch uses, so zone 0
     * is string_1 at the top.
     */
    private static final int[] STRINGS = {R.id.string_1, R.id.string_2, R.id.string_3, R.id.string_4, R.id.string_5, R.id.string_6};
    private MainActivity main;

    private Fragment shown() {
        // The fragment in the container is the screen currently shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private ShadowSoundPool soundPool() {
        // This is the singleton's pool, so every sound played during a test, from any path, is
        // counted here.
        return shadowOf(SoundPlayer.getInstance().soundPool);
    }

    /** Opens MainActivity and taps a guitar; returns the loading screen's image. */
    private ImageView choose(int guitar) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        assertTrue(shown() instanceof GuitarSelectFragment);
        // The guitar is clicked twice, and the back-stack count of 1 checked below shows that a
        // repeated tap must not push a second splash.
        main.findViewById(guitar).performClick();
        main.findViewById(guitar).performClick();
        // One fake second lets the fragment transaction run and anything the picker delays before
        // the splash fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown() instanceof SplashFragment);
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        // Taken while the splash is shown, so the returned view is the splash's image even after
        // GuitarFragment replaces it.
        ImageView progress = main.findViewById(R.id.imageView1);
        // Sounds load in the background, so this polls with real waiting rather than idling a
        // fixed amount.
        Screens.waitFor(() -> shown() instanceof GuitarFragment);
        Screens.settle();
        return progress;
    }

    /**
     * Builds one event with a pointer per y, ids 0, 1, … in order, all at x = 10, and dispatches
     * it straight to the touch view. The action may carry a pointer index, as the two-finger step
     * below does.
     */
    private void touch(int action, float... ys) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ys.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ys.length];
        for (int i = 0; i < ys.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10;
            coords[i].y = ys[i];
        }
        long now = SystemClock.uptimeMillis();
        main.findViewById(R.id.touch).dispatchTouchEvent(
                MotionEvent.obtain(now, now, action, ys.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The y of the middle of a string's zone on the touch area. */
    private float zone(int string) {
        float top = main.findViewById(R.id.space_top).getHeight();
        float playable = main.findViewById(R.id.touch).getHeight() - main.findViewById(R.id.space_bottom).getHeight() - top;
        // The playable height is the touch view minus the top and bottom spacers, split into six
        // equal bands. For example, with top 100, touch 700 and bottom 0, the height is 600 and
        // zone(2) = 100 + 600 × 2.5 / 6 = 350.
        return top + playable * (string + 0.5f) / 6;
    }

    private int plays(String rawNote) {
        // The name must be a key of NOTE_RAW_IDS. Counting is per raw resource, so a note played
        // through either name of the same sound adds to one count.
        return soundPool().getResourcePlaybacks(NoteSoundMap.NOTE_RAW_IDS.get(rawNote)).size();
    }

    /** Every note of ALL_NOTES is loaded and plays the raw sound of the given set ("AC_" or ""). */
    private void assertLoadedFrom(String set) {
        for (String note : ChordLibrary.ALL_NOTES) {
            // Each note is played by its plain name, yet it must reach exactly one playback of the
            // raw sound that carries set as a prefix. A guitar loaded from the wrong set therefore
            // fails on its first note.
            SoundPlayer.getInstance().playSound(note);
            assertEquals(note, 1, plays(set + note));
        }
    }

    private boolean dimmed(int string) {
        PorterDuffColorFilter filter = (PorterDuffColorFilter) ((ImageView) main.findViewById(STRINGS[string])).getColorFilter();
        // A string counts as dimmed only when its filter is a PorterDuffColorFilter of exactly
        // this color; no filter, or any other color, reads as not dimmed.
        return filter != null && shadowOf(filter).getColor() == 0xAA000000;
    }

    private static int drawn(View image) {
        // The resource id that Robolectric recorded as the drawable's source.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant, dispatched to the view itself, so touch listeners
        // see the press and not only click handlers.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void theAcousticGuitarLoadsItsSoundsThenOpens() {
        ImageView progress = choose(R.id.ac_guit_touch);
        // 10000 is the highest drawable level, so the loading image is full by the time
        // GuitarFragment appears.
        assertEquals(10000, progress.getDrawable().getLevel());
        assertEquals("ac", shown().getArguments().getString("GUITAR"));
        assertLoadedFrom("AC_");
        // The acoustic guitar gives the third string view the string_3 drawable and background_11;
        // the electric test below expects string_2 and background_1 instead.
        assertEquals(R.drawable.string_3, drawn(main.findViewById(R.id.string_3)));
        assertEquals(R.drawable.background_11, drawn(main.findViewById(R.id.guitar_back)));
    }

    @Test
    public void theElectricGuitarTakesThePlainSoundsAndItsOwnLook() {
        choose(R.id.el_guit_touch);
        assertEquals("el", shown().getArguments().getString("GUITAR"));
        assertLoadedFrom("");
        assertEquals(R.drawable.string_2, drawn(main.findViewById(R.id.string_3)));
        assertEquals(R.drawable.background_1, drawn(main.findViewById(R.id.guitar_back)));
    }

    @Test
    public void touchingAStringPlaysTheChordsNoteForIt() {
        choose(R.id.el_guit_touch);
        // Zone 0 is string_1. Under the electric guitar's starting chord it plays e3 at full
        // volume on both sides and at normal rate, and only that string animates.
        touch(MotionEvent.ACTION_DOWN, zone(0));
        ShadowSoundPool.Playback playback = soundPool().getResourcePlaybacks(R.raw.e3).get(0);
        assertEquals(1f, playback.leftVolume, 0);
        assertEquals(1f, playback.rightVolume, 0);
        assertEquals(1f, playback.rate, 0);
        assertTrue(main.findViewById(R.id.string_1).getAnimation() != null);
        assertNull(main.findViewById(R.id.string_2).getAnimation());
    }

    @Test
    public void movingAndSeveralFingersPlayEachNewStringButMutedOnesStaySilent() {
        choose(R.id.el_guit_touch);
        touch(MotionEvent.ACTION_DOWN, zone(1));
        // A move of 2 px stays inside string 2's zone and must not replay it, so B2 is still
        // counted once.
        touch(MotionEvent.ACTION_MOVE, zone(1) + 2);
        assertEquals(1, plays("B2"));
        // Crossing into zones 2 and 3 plays each newly entered string once.
        touch(MotionEvent.ACTION_MOVE, zone(2));
        touch(MotionEvent.ACTION_MOVE, zone(3));
        assertEquals(1, plays("G2"));
        assertEquals(1, plays("D2"));
        // The pointer index 1, shifted into the action, marks the second finger as the one going
        // down. Its zone 5 plays E1 while the first finger stays in zone 3.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), zone(3), zone(5));
        assertEquals(1, plays("E1"));

        ((ViewGroup) main.findViewById(R.id.chords_picker)).getChildAt(6).performClick();
        assertFalse(dimmed(3));
        assertTrue(dimmed(4));
        assertTrue(dimmed(5));
        // Counts and the last string's animation are cleared, so the checks below see only what
        // touches on muted strings do.
        soundPool().clearPlayed();
        main.findViewById(R.id.string_6).clearAnimation();
        touch(MotionEvent.ACTION_DOWN, zone(5));
        touch(MotionEvent.ACTION_MOVE, zone(4));
        // Touching and sliding over the muted zones 5 and 4 plays no note at all and starts no
        // animation.
        for (String note : ChordLibrary.ALL_NOTES) {
            assertEquals(note, 0, plays(note));
        }
        assertNull(main.findViewById(R.id.string_6).getAnimation());
        // Zone 3 is still live under that chord and plays D2.
        touch(MotionEvent.ACTION_DOWN, zone(3));
        assertEquals(1, plays("D2"));
    }

    @Test
    public void pickingAndEditingChords() {
        choose(R.id.ac_guit_touch);
        ViewGroup picker = main.findViewById(R.id.chords_picker);
        touch(MotionEvent.ACTION_DOWN, zone(4));
        // Under the acoustic guitar's starting chord, zone 4 plays AC_A1 and string index 5 is not
        // muted.
        assertEquals(1, plays("AC_A1"));
        assertFalse(dimmed(5));
        // Chord button 4 mutes string index 5 and changes zone 1's note to AC_C3.
        picker.getChildAt(4).performClick();
        assertTrue(dimmed(5));
        touch(MotionEvent.ACTION_DOWN, zone(1));
        assertEquals(1, plays("AC_C3"));

        // The edit button is pressed with raw touch events, then settled so the chord selector has
        // finished showing.
        press(main.findViewById(R.id.edit_btn));
        Screens.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.chords_selector).getVisibility());
        ViewGroup grid = main.findViewById(R.id.grid);
        assertEquals("Am", ((ChordView) grid.getChildAt(1)).getTextView().getText().toString());
        // Picker slot 0 is selected first, so pressing grid cell 9 puts its chord, Cm, into that
        // slot. The top string then plays AC_G3.
        picker.getChildAt(0).performClick();
        press(((ChordView) grid.getChildAt(9)).getBg());
        assertEquals("Cm", ((Button) picker.getChildAt(0)).getText().toString());
        touch(MotionEvent.ACTION_DOWN, zone(0));
        assertEquals(1, plays("AC_G3"));

        // Back presses unwind one layer each. The first hides the chord selector, the second pops
        // back to the guitar picker, and the third finishes MainActivity.
        main.onBackPressed();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.chords_selector).getVisibility());
        main.onBackPressed();
        Screens.settle();
        assertTrue(shown() instanceof GuitarSelectFragment);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theRecordsIconGoesThroughTheInterstitialAndFullScreenAdCycle() {
        choose(R.id.ac_guit_touch);
        main.findViewById(R.id.nfiles).performClick();
        Screens.settle();
        // The first tap on the records icon starts RecordsWindow straight away.
        // getNextStartedActivity removes that intent, so the second tap's intent is the next one
        // read.
        assertEquals(RecordsWindow.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.nfiles).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        // The second tap instead starts FullScreenAdBasic with a resultCode extra of 300.
        // Returning result 0 with no data through that same intent makes MainActivity go on to
        // RecordsWindow.
        assertEquals(300, ad.getIntExtra("resultCode", 0));
        assertEquals(FullScreenAdBasic.class.getName(), ad.getComponent().getClassName());
        shadowOf(main).receiveResult(ad, 0, null);
        Screens.settle();
        assertEquals(RecordsWindow.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
