// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): no network, every load
// fails with no fill, so nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, this needs no ad unit ID set first.
     */
    public void loadAd(AdRequest request) {
        NoFill.answer(listener);
    }

    public void show() {
    }
}
