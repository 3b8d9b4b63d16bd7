/*
 * Shows a screen of advertising whose layout depends on the POSITION extra: a button that runs a
 * chain of full-screen ads, or an inline native ad, banner or native banner. Inline ads use
 * Facebook Audience Network, and some paths fall back to Google Mobile Ads. Every placement or
 * unit ID is read from SharedPrefs, taking the "2" key when the numeric user_id is even and the
 * "1" key when it is odd. Inline ads go into one of two RelativeLayout containers from the data
 * binding: rlContainer, aligned to the bottom, and rlContainer2, aligned to the top. Every ad
 * click handler sets the static CommonUtils.isClick flag, and all but one then finish the
 * activity.
 */
package com.selmetix.blow.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.selmetix.blow.R;
import com.selmetix.blow.databinding.ActivityFinalAdsBinding;
import com.selmetix.blow.utils.CommonUtils;
import com.selmetix.blow.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress dialog opened by the button stays up while the chain moves on. A Facebook
 * interstitial error or a rewarded video load failure leaves it open for the next request. It is
 * closed only when an ad loads, or when the AdMob interstitial, the last step, fails.
 */
public class FinalAdsActivity extends BaseActivity {

    /**
     * Generated binding for activity_final_ads, through which every view and both ad containers
     * are reached. It is set first in onCreate, so no loader may run before that.
     */
    private ActivityFinalAdsBinding binding;
    /**
     * name holds the NAME extra used as the title; getStringExtra returns null when the extra is
     * absent, which the isEmpty check in onCreate treats like an empty string.
     */
    private String type = "", name = "";
    /**
     * POSITION extra, defaulting to 0 when absent, which selects the ad layout in onCreate.
     */
    private int position = 0;
    /**
     * AdMob rewarded video instance assigned in onCreate; loadRewardedVideoAd and onDestroy both
     * dereference it, so neither may run before that assignment.
     */
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any of the view lookups and ad loaders below use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_final_ads);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        position = intent.getIntExtra("POSITION", 0);
        name = intent.getStringExtra("NAME");

        // Falls back to the app name when the extra is missing or empty.
        if (TextUtils.isEmpty(name)) {
            binding.tvTitle.setText(getString(R.string.app_name));
        } else {
            binding.tvTitle.setText(name);
        }

        // Defaults for every branch: reward area shown, button hidden. Only the first branch below
        // reverses them.
        binding.llReward.setVisibility(View.VISIBLE);
        binding.btnClickHere.setVisibility(View.GONE);

        // The ranges overlap at 4 and 6, and the first match wins. So 6, 7 and 8 get the button, 4
        // and 5 the native ad, and 2 and 3 the Facebook banner. Everything else gets the top
        // native banner, including 0 from a missing extra, 1, negatives and values above 8.
        if (position >= 6 && position <= 8) {
            binding.btnClickHere.setVisibility(View.VISIBLE);
            binding.llReward.setVisibility(View.GONE);
        } else if (position >= 4 && position <= 6) {
            // The down arrow matches the native ad being pinned to the bottom of rlContainer.
            binding.ivUpArrow.setVisibility(View.GONE);
            binding.ivDownArrow.setVisibility(View.VISIBLE);
            loadNativeAd();
        } else if (position >= 2 && position <= 4) {
            // The Facebook banner is also placed at the bottom of rlContainer, so the down arrow
            // is shown here too.
            binding.ivUpArrow.setVisibility(View.GONE);
            binding.ivDownArrow.setVisibility(View.VISIBLE);
            insertBanner();
        } else {
            // The native banner goes into the top container rlContainer2, so the up arrow is shown
            // instead.
            binding.ivUpArrow.setVisibility(View.VISIBLE);
            binding.ivDownArrow.setVisibility(View.GONE);
            loadFacebookNativeBanner();
        }

        // The button starts the full-screen chain: a Facebook interstitial, then on error a
        // rewarded video, then on failure an AdMob interstitial.
        binding.btnClickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request and closed by whichever listener in the
                // chain loads an ad or ends it.
                showProgressDialog();
                showFacebookAdvertize();
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The listener is set once here and handles every later loadAd on this instance, so
        // loadRewardedVideoAd only requests and this listener decides what happens next.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Closes the dialog, then shows the video only if the instance confirms it is
                // loaded.
                hideProgressDialog();
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                // Leaving the app from the rewarded video is handled like a click: the flag is set
                // and the screen closes.
                CommonUtils.isClick = true;
                finish();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // A rewarded load failure moves on to the AdMob interstitial; the progress dialog
                // stays open until that ad loads or fails.
                showAdvertize();
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    /**
     * AdMob fallback used when insertBanner's Facebook banner errors. Clearing rlContainer first
     * removes the failed Facebook view so the two are not stacked.
     */
    private void loadBanner() {
        binding.rlContainer.removeAllViews();
        String BANNER_AD_UNIT_ID;

        // Parity check: user_id "7" gives 1 and banner1, and "10" gives 0 and banner2. A negative
        // odd id such as "-3" gives -1, so it also takes banner1. Integer.parseInt throws
        // NumberFormatException on a value that is not a decimal integer.
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            BANNER_AD_UNIT_ID = SharedPrefs.getString("banner2");
        } else {
            BANNER_AD_UNIT_ID = SharedPrefs.getString("banner1");
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Marks the click in the shared flag, then closes this screen.
                CommonUtils.isClick = true;
                finish();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

            }
        });
        // Full width and wrap-content height, pinned to the bottom of the container.
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, adParams);

    }

    /**
     * Top counterpart of loadBanner, reached from insertBannerTop's error. It sets rlContainer2
     * visible first because a previous failure, here or in loadFacebookNativeBanner, may have set
     * it GONE.
     */
    private void loadBannerTop() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
        String BANNER_AD_UNIT_ID;

        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            BANNER_AD_UNIT_ID = SharedPrefs.getString("banner2");
        } else {
            BANNER_AD_UNIT_ID = SharedPrefs.getString("banner1");
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                CommonUtils.isClick = true;
                finish();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Hides the top container so a failed banner leaves no empty space.
                binding.rlContainer2.setVisibility(View.GONE);
            }
        });
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, adParams);

    }

    /**
     * Facebook banner, 50 dp high, at the bottom of rlContainer. On error it is replaced by an
     * AdMob banner through loadBanner, which has no further fallback.
     */
    private void insertBanner() {
        binding.rlContainer.removeAllViews();

        String BANNER_PLACEMENT_ID;

        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            BANNER_PLACEMENT_ID = SharedPrefs.getString("facebook_banner2");
        } else {
            BANNER_PLACEMENT_ID = SharedPrefs.getString("facebook_banner1");
        }


        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(FinalAdsActivity.this, BANNER_PLACEMENT_ID,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // loadBanner clears rlContainer, which removes this failed view before adding the
                // AdMob one.
                loadBanner();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                CommonUtils.isClick = true;
                finish();
            }
        });
        // Add the ad view to your activity layout
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom of rlContainer, matching the down arrow shown for this branch.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, adParams);

        // Request an ad
        adView.loadAd();
    }

    /**
     * Top version of insertBanner. It makes rlContainer2 visible and empty before adding the
     * Facebook banner.
     */
    private void insertBannerTop() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();

        String BANNER_PLACEMENT_ID;

        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            BANNER_PLACEMENT_ID = SharedPrefs.getString("facebook_banner2");
        } else {
            BANNER_PLACEMENT_ID = SharedPrefs.getString("facebook_banner1");
        }


        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(FinalAdsActivity.this, BANNER_PLACEMENT_ID,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // Falls back to the AdMob top banner, which hides rlContainer2 if it fails too.
                loadBannerTop();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                CommonUtils.isClick = true;
                finish();
            }
        });
        // Add the ad view to your activity layout
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned to the top, matching the top container rlContainer2.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, adParams);

        // Request an ad
        adView.loadAd();
    }

    /**
     * Native banner in the top container rlContainer2, used for the default branch and as
     * loadNativeAd's error fallback. It resets visibility and clears the container before each
     * request.
     */
    private void loadFacebookNativeBanner() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();

        String NATIVE_PLACEMENT_ID;

        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            NATIVE_PLACEMENT_ID = SharedPrefs.getString("facebook_native_banner2");
        } else {
            NATIVE_PLACEMENT_ID = SharedPrefs.getString("facebook_native_banner1");
        }

        // Declared final so the listener can compare the loaded ad by identity and pass it to
        // inflateAd.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, NATIVE_PLACEMENT_ID);
        // Set a listener to get notified on changes or when the user interact with the ad
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }


            @Override
            public void onError(Ad ad, AdError error) {
                // No further fallback: on error the top container is simply hidden.
                binding.rlContainer2.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for any other ad
                if (nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                CommonUtils.isClick = true;
                // Marks the click in the shared flag, then closes this screen.
                finish();
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Builds the native banner view by hand from native_banner_ad_unit inside rlContainer2.
     * Registering for interaction is the last step, after every text field has been filled from
     * the ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, binding.rlContainer2, false);
        // The view was inflated with attachToRoot false, so these params, given on addView, decide
        // its placement at the top.
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, adParams);


        // Add the AdChoicesView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is inserted at index 0 of its container, ahead of any child the
        // layout already holds.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE, so the button keeps its space when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Title and call-to-action are the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The whole adView is registered, the icon view receives the ad icon, and only the title
        // and call-to-action button react to taps.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Native banner at the bottom of rlContainer, through inflateAdBottom. Errors are ignored, and
     * a click only sets the flag without closing the screen.
     */
    private void loadFacebookNativeBannerBottom() {
        // Clears rlContainer before the request but never changes its visibility, unlike the top
        // variant, which resets rlContainer2 each time.
        binding.rlContainer.removeAllViews();

        String NATIVE_PLACEMENT_ID;

        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            NATIVE_PLACEMENT_ID = SharedPrefs.getString("facebook_native_banner2");
        } else {
            NATIVE_PLACEMENT_ID = SharedPrefs.getString("facebook_native_banner1");
        }

        // Declared final for the identity check in onAdLoaded and the call to inflateAdBottom.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, NATIVE_PLACEMENT_ID);
        // Set a listener to get notified on changes or when the user interact with the ad
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for any other ad
                if (nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAdBottom(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                CommonUtils.isClick = true;
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Same construction as inflateAd, but the view is added to rlContainer and aligned to the
     * bottom.
     */
    private void inflateAdBottom(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, binding.rlContainer, false);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom alignment is the only placement difference from inflateAd.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, adParams);


        // Add the AdChoicesView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // As in inflateAd, AdChoices goes in at index 0.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Title and call-to-action are the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action respond to taps; the icon view is filled by the ad.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Full native ad built from the HEIGHT_300 template at the bottom of rlContainer. Its error
     * fallback places a native banner in the top container rlContainer2, not in rlContainer.
     */
    private void loadNativeAd() {
        binding.rlContainer.removeAllViews();

        String NATIVE_PLACEMENT_ID;

        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            NATIVE_PLACEMENT_ID = SharedPrefs.getString("facebook_native2");
        } else {
            NATIVE_PLACEMENT_ID = SharedPrefs.getString("facebook_native1");
        }

        // Declared final so onAdLoaded can pass this same instance to NativeAdView.render.
        final NativeAd nativeAd = new NativeAd(this, NATIVE_PLACEMENT_ID);
        // Set a listener to get notified on changes or when the user interact with the ad
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Fall back to a native banner
                loadFacebookNativeBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Add the Ad view into the ad container.
                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Pinned to the bottom, matching the down arrow shown for this branch.
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                // The template builds and binds the whole ad view, so no manual field filling is
                // needed here, unlike inflateAd.
                View adView = NativeAdView.render(FinalAdsActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                binding.rlContainer.addView(adView, adParams);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                CommonUtils.isClick = true;
                // Marks the click in the shared flag, then closes this screen.
                finish();
            }


        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * First step of the button's chain. A new Facebook interstitial is created on each click, with
     * its ID picked by user_id parity.
     */
    private void showFacebookAdvertize() {
        String placementID;

        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            placementID = SharedPrefs.getString("facebook_interstitial2");
        } else {
            placementID = SharedPrefs.getString("facebook_interstitial1");
        }
        final InterstitialAd interstitialAd = new InterstitialAd(this, placementID);
        interstitialAd.loadAd();

        interstitialAd.setAdListener(new AbstractAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // Moves to the rewarded video; the dialog stays open because its listener in
                // onCreate closes it.
                loadRewardedVideoAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                // Closes the dialog, then shows the interstitial only if it reports being loaded.
                hideProgressDialog();
                // Check if interstitialAd has been loaded successfully
                if (!interstitialAd.isAdLoaded()) {
                    return;
                }
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                CommonUtils.isClick = true;
                // Marks the click in the shared flag, then closes this screen.
                finish();
            }
        });
    }

    /**
     * Second step of the chain. It only requests the video; the listener set in onCreate shows it
     * on load or calls showAdvertize on failure.
     */
    private void loadRewardedVideoAd() {
        String placementID;

        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            placementID = SharedPrefs.getString("rewarded2");
        } else {
            placementID = SharedPrefs.getString("rewarded1");
        }
        // Each call sends a fresh AdRequest for the parity-selected unit ID to the shared
        // instance.
        mRewardedVideoAd.loadAd(placementID, new AdRequest.Builder().build());
    }

    /**
     * Last step of the chain: a new AdMob interstitial per call, with no further fallback after
     * it.
     */
    private void showAdvertize() {
        String placementID;

        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            placementID = SharedPrefs.getString("interstitial2");
        } else {
            placementID = SharedPrefs.getString("interstitial1");
        }

        final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(placementID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Closes the dialog as soon as the ad loads, then shows it only if isLoaded
                // confirms it.
                hideProgressDialog();
                // Check if interstitialAd has been loaded successfully
                if (!mInterstitialAd.isLoaded()) {
                    return;
                }
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // As the end of the chain, a failure here only closes the dialog, and no other ad
                // is tried.
                hideProgressDialog();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                CommonUtils.isClick = true;
                // Marks the click in the shared flag, then closes this screen.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the rewarded video instance that onCreate obtained, passing this activity as
        // the context.
        mRewardedVideoAd.destroy(this);
    }
}
