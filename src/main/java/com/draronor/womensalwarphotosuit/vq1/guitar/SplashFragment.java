package com.draronor.womensalwarphotosuit.vq1.guitar;

import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.widget.ImageView;

import com.draronor.womensalwarphotosuit.core.R;
import com.draronor.womensalwarphotosuit.core.SoundPlayer;
import com.draronor.womensalwarphotosuit.vq1.base.BaseFragment;
import com.draronor.womensalwarphotosuit.editor.chords.ChordLibrary;

import java.util.Arrays;

/**
 * Loading screen. It loads the note sounds, shows progress by clipping its image, and then opens
 * GuitarFragment.
 */
public class SplashFragment extends BaseFragment {
    ImageView splashImage;
    ClipDrawable progressDrawable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void onBackPressed() {
        getNavigator().goBack();
    }

    @Override
    public void setupViews(View root) {
        getNavigator().setBackground(R.drawable.menu2);
        // getArguments() must not be null here. A missing "GUITAR" key defaults to "ac", so the
        // acoustic flag passed below is then true.
        splashImage = (ImageView) root.findViewById(R.id.imageView1);
        // The layout's image must be a ClipDrawable. Any other drawable throws ClassCastException
        // on this cast.
        progressDrawable = (ClipDrawable) splashImage.getDrawable();
        // This completion callback posts the move to GuitarFragment. It is set before loading
        // starts, so a load that ends at once still finds it.
        SoundPlayer.getInstance().setListener(new LoadCompleteListener(this));
        // Loads the note sounds; the progress is shown through the clip level
        SoundPlayer.getInstance().loadSounds(getActivity(), Arrays.asList(ChordLibrary.ALL_NOTES), new ClipLevelListener(this), getArguments().getString("GUITAR", "ac").equals("ac"));
    }
}
