/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * the app calls. A load answers later on the main looper: a non-empty placement id fills, an
 * empty one fails with no fill.
 */
package com.facebook.ads;

import android.content.Context;

import standin.AdBlock;

public class InterstitialAd implements Ad, Fill.Listening {
    /**
     * How many interstitials were shown, for a look from outside.
     */
    public static int shown;
    private final Context context;
    private final String placementId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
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

    /**
     * A full-screen block; a tap on it is a click on the ad, back only closes it.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        shown++;
        AdBlock.showFullScreen(context, "Facebook interstitial ad", 0xFF0D47A1, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(InterstitialAd.this);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        });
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
