/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
 * A load answers later on the main looper: a non-empty ad unit id fills, an empty one fails with
 * no fill.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();

    void destroy(Context context);
}
