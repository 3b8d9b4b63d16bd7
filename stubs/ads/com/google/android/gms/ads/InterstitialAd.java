/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
 * A load answers later on the main looper: a non-empty ad unit id fills, an empty one fails with
 * no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdBlock;

public class InterstitialAd {
    /**
     * How many interstitials were shown, for a look from outside.
     */
    public static int shown;
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Fill.later(new Runnable() {
            @Override
            public void run() {
                loaded = Fill.filled(adUnitId);
                Fill.answer(listener, loaded);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * A full-screen block; a tap on it is a click on the ad, back only closes it.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        shown++;
        AdBlock.showFullScreen(context, "AdMob interstitial ad", 0xFF1B5E20, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }, new Runnable() {
            // Back calls no listener method; Google Mobile Ads calls onAdClosed when it closes.
            @Override
            public void run() {
            }
        });
    }
}
