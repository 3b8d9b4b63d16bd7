/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
 * A load answers later on the main looper: a non-empty ad unit id fills, an empty one fails with
 * no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import standin.AdBlock;

public class MobileAds {
    /**
     * How many rewarded videos were shown, for a look from outside.
     */
    public static int rewardedShown;

    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideo(context);
    }

    private static class RewardedVideo implements RewardedVideoAd {
        private final Context context;
        private RewardedVideoAdListener listener;
        private boolean loaded;

        RewardedVideo(Context context) {
            this.context = context;
        }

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

        /**
         * A full-screen block; a tap on it leaves the app for the advertiser, back closes it.
         */
        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            rewardedShown++;
            // A show here never calls onRewarded or onRewardedVideoAdOpened; Google Mobile Ads
            // calls them as the video opens and the reward is earned.
            AdBlock.showFullScreen(context, "AdMob rewarded video ad", 0xFFC62828, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdLeftApplication();
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdClosed();
                    }
                }
            });
        }

        /**
         * Drops the listener, so a load that answers later reaches no finished screen.
         */
        @Override
        public void destroy(Context context) {
            listener = null;
            loaded = false;
        }
    }
}
