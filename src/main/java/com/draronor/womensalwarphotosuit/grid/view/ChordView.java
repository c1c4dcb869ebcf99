/*
 * Stacks two full-size children in a FrameLayout: the chord background as an InteractiveImageView
 * and a centred label. Callers use the getters to set the label text and to attach click handling
 * to the image.
 */
package com.draronor.womensalwarphotosuit.grid.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draronor.womensalwarphotosuit.core.InteractiveImageView;
import com.draronor.womensalwarphotosuit.core.R;

/**
 * A cell of the chord grid: the touchable chord image with the chord's name over it.
 */
public class ChordView extends FrameLayout {
    private final InteractiveImageView bg;
    private final TextView textView;

    public ChordView(Context context) {
        super(context);
        bg = new InteractiveImageView(context, null);
        bg.setImageResource(R.drawable.chord);
        // FIT_XY stretches the image to the cell's size without keeping its aspect ratio.
        bg.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Added second, so the label is drawn above the image.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public InteractiveImageView getBg() {
        return bg;
    }

    public TextView getTextView() {
        return textView;
    }
}
