/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * the app calls. A load answers later on the main looper: a non-empty placement id fills, an
 * empty one fails with no fill.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * How every stand-in here answers a load.
 */
final class Fill {
    private Fill() {
    }

    /**
     * Answers on the main looper, after the caller has had the chance to set its listener.
     */
    static void load(final Ad ad, final String placementId, final Listening listening) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = listening.listener();
                boolean filled = placementId != null && !placementId.isEmpty();
                listening.loaded(filled);
                if (listener == null) {
                    return;
                }
                if (filled) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }

    interface Listening {
        AdListener listener();

        void loaded(boolean filled);
    }
}
