// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an empty banner view whose
// every load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, this needs no ad size or unit ID set first.
     */
    public void loadAd(AdRequest request) {
        NoFill.answer(listener);
    }
}
