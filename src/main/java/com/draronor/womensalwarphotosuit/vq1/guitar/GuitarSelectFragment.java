/*
 * Guitar choice screen with two guitar images and two touch views; the back press returns through
 * the navigator. setupViews loads one fade animation and hands that same instance, with the
 * fragment, to both click listeners. AcGuitarTouchListener reads and sets the animating flag.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.draronor.womensalwarphotosuit.core.R;
import com.draronor.womensalwarphotosuit.vq1.base.BaseFragment;

@SuppressLint("WrongConstant")
public class GuitarSelectFragment extends BaseFragment {
    ImageView elGuitar;
    ImageView acGuitar;
    boolean animating = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guitar_select;
    }

    @Override
    public void onBackPressed() {
        getNavigator().goBack();
    }

    @Override
    public void setupViews(View root) {
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_anim);
        // fillAfter keeps the faded end state once the animation ends, instead of letting the view
        // snap back.
        animation.setFillAfter(true);
        acGuitar = (ImageView) root.findViewById(R.id.ac_guit);
        elGuitar = (ImageView) root.findViewById(R.id.el_guit);
        // Cleared each time the views are built, so a flag left true from an earlier visit does
        // not block clicks.
        animating = false;
        root.findViewById(R.id.el_guit_touch).setOnClickListener(new BlinkClickListener(this, animation));
        root.findViewById(R.id.ac_guit_touch).setOnClickListener(new AcGuitarTouchListener(this, animation));
    }

}
