// Stand-in for the Google Mobile Ads SDK: there is no ad network here, so every load is answered,
// on the main thread as the SDK does, with the SDK's no-fill error.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class NoFill {
    static void answer(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
