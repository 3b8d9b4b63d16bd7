/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * the app calls. A load answers later on the main looper: a non-empty placement id fills, an
 * empty one fails with no fill.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad, Fill.Listening {
    /**
     * How many interstitials were shown, for a look from outside.
     */
    public static int shown;
    private final String placementId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Fill.load(this, placementId, this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        shown++;
        return true;
    }

    @Override
    public AdListener listener() {
        return listener;
    }

    @Override
    public void loaded(boolean filled) {
        loaded = filled;
    }
}
