/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
 * A load answers later on the main looper: a non-empty ad unit id fills, an empty one fails with
 * no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    /**
     * How many rewarded videos were shown, for a look from outside.
     */
    public static int rewardedShown;

    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideo();
    }

    private static class RewardedVideo implements RewardedVideoAd {
        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(final String adUnitId, AdRequest request) {
            Fill.later(new Runnable() {
                @Override
                public void run() {
                    loaded = Fill.filled(adUnitId);
                    if (listener == null) {
                        return;
                    }
                    if (loaded) {
                        listener.onRewardedVideoAdLoaded();
                    } else {
                        listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (loaded) {
                rewardedShown++;
            }
        }
    }
}
