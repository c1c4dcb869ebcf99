/*
 * A full screen ad style that differs from the basic one only in its rounded rectangle background.
 */
package com.draronor.womensalwarphotosuit.core.Ads.activity;

import com.draronor.womensalwarphotosuit.core.R;

public class FullScreenAdRoundRect extends FullScreenAdBasic {

    @Override
    int getBackgroundId() {
        return R.drawable.full_screen_round_rect;
    }
}
