/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
 * A load answers later on the main looper: a non-empty ad unit id fills, an empty one fails with
 * no fill.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * How every stand-in here answers a load.
 */
final class Fill {
    private Fill() {
    }

    static boolean filled(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }

    /**
     * Runs the answer on the main looper, after the caller has had the chance to set its listener.
     */
    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    static void answer(AdListener listener, boolean filled) {
        if (listener == null) {
            return;
        }
        if (filled) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
