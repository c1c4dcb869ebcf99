/*
 * Steps activities through Robolectric's single main looper the way the platform would between
 * screens. waitFor and settle advance that looper's clock. next takes the intent an activity last
 * started and builds the activity it names. requestCode and returnResult pass a finished
 * activity's result back to the one that asked for it. Every screen change ends in settle, so work
 * queued during layout has run before the caller asserts anything.
 */
package com.draronor.womensalwarphotosuit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Moves through the app's screens under Robolectric as the system would: starts what an activity
 * asked to start, and hands a finished activity's result back to its caller.
 */
public class Screens {

    /**
     * Runs the main looper until the condition holds, while background work (HTTP, loading) goes
     * on. The clock moves a millisecond a turn, so that drawing frames (paused in AppTest) come.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not the looper's clock. idleFor moves only
        // Robolectric's clock, so ten real seconds bound the wait however many fake milliseconds
        // go by.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each turn runs the main-thread messages due within one more fake millisecond. After
            // 200 turns, for example, the clock has moved 200 ms, so anything posted with a delay
            // up to that length has fired.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            try {
                // The real sleep gives background threads time to do their work and post to the
                // main looper. Without it, the loop could use up many fake milliseconds before
                // they post anything.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets what the main thread has queued run. The clock moves on a little, as frames (paused in
     * AppTest) hold back the messages queued behind a layout pass until they are drawn.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Starts and shows the activity that `from` asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Peeking first lets a missing start fail with the starting activity's name. The following
        // get then removes that same intent, so a later next or peek no longer sees it.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        shadowOf(from).getNextStartedActivity();
        try {
            // The class comes from the intent's explicit component, so the intent must name one.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The intent is passed to buildActivity so the new activity sees it through
            // getIntent(), extras included. setup() then drives the activity through create,
            // start, resume and visible.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The request code of the activity `caller` last started for a result. */
    public static int requestCode(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).peekNextStartedActivityForResult();
        // -1 stands for "nothing was started for a result". Peeking leaves the entry in place for
        // later checks.
        return started == null ? -1 : started.requestCode;
    }

    /** Hands the result of `started`, which has finished, to `caller`, as the system does. */
    public static void returnResult(Activity started, Activity caller) {
        // The started activity's own intent serves as the request intent; Robolectric matches it
        // against what caller started for a result to recover the request code. The result code
        // and data are whatever started set through setResult.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        settle();
    }
}
