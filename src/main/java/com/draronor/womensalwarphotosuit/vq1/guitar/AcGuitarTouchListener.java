/*
 * Click handler that GuitarSelectFragment attaches to its ac_guit_touch view. When the fragment is
 * not animating, it sets the fragment's animating flag, shows elGuitar, hides acGuitar and starts
 * the fade on acGuitar. It also queues OpenAcousticGuitarRunnable to run one second later.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;

class AcGuitarTouchListener implements View.OnClickListener {
    final GuitarSelectFragment fragment;
    final Animation animation;

    AcGuitarTouchListener(GuitarSelectFragment fragment, Animation animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        // Clicks while the flag is true do nothing. GuitarSelectFragment.setupViews sets it back
        // to false.
        if (!fragment.animating) {
            try {
                fragment.animating = true;
                fragment.elGuitar.setVisibility(View.VISIBLE);
                fragment.acGuitar.setVisibility(View.INVISIBLE);
                // The runnable receives this listener and reaches the fragment through it. It runs
                // on acGuitar's UI thread after 1000 ms, whether or not the fade has finished.
                fragment.acGuitar.postDelayed(new OpenAcousticGuitarRunnable(this), 1000L);
                fragment.acGuitar.startAnimation(animation);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException array) {
                array.printStackTrace();
            } catch (ActivityNotFoundException activityEx) {
                activityEx.printStackTrace();
            } catch (Resources.NotFoundException resEx) {
                resEx.printStackTrace();
            } catch (NullPointerException nullPointer) {
                nullPointer.printStackTrace();
            } catch (StackOverflowError vError) {
                vError.printStackTrace();
            }
        }
    }
}
