/*
 * Click handler for the guitar-select screen. On the first click it shows acGuitar, hides
 * elGuitar, starts the flash animation on elGuitar and schedules navigation to the electric guitar
 * splash one second later.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;

class BlinkClickListener implements View.OnClickListener {
    final Animation animation;
    final GuitarSelectFragment target;

    BlinkClickListener(GuitarSelectFragment fragment, Animation guitarFlashAnimation) {
        this.target = fragment;
        this.animation = guitarFlashAnimation;
    }

    @Override
    public void onClick(View v) {
        // The shared animating flag blocks repeat clicks, so only one delayed navigation is
        // queued. Nothing in this listener clears it.
        if (!this.target.animating) {
            try {
                this.target.animating = true;
                this.target.acGuitar.setVisibility(View.VISIBLE);
                // INVISIBLE hides elGuitar but keeps its layout space.
                this.target.elGuitar.setVisibility(View.INVISIBLE);
                // The 1000 ms delay lets the flash play before OpenElectricGuitarRunnable
                // navigates away.
                this.target.elGuitar.postDelayed(new OpenElectricGuitarRunnable(this), 1000L);
                this.target.elGuitar.startAnimation(this.animation);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }
}
