/*
 * Shows the signed-in user's phone number and referral code from SharedPrefs, links to the wallet
 * and reward-redemption screens, and logs out by clearing the preferences before opening
 * LoginActivity. Two ad slots are filled on creation. The top slot, rlContainer2, gets a Facebook
 * native banner and is hidden if that load fails. The bottom slot, rlContainer, tries a Facebook
 * native ad, then a Facebook banner, then a Google banner, each failure calling the next loader.
 * Every loader parses the stored user_id and uses its parity to pick one of two stored placement
 * ids.
 */
package com.selmetix.blow.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selmetix.blow.R;
import com.selmetix.blow.databinding.ActivityMenuBinding;
import com.selmetix.blow.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends BaseActivity {
    /**
     * Generated binding for activity_menu, set in onCreate. The ad callbacks use it later to add
     * or hide views, so it must be assigned before any loader runs.
     */
    private ActivityMenuBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_menu);
        // The header lines are filled from values stored at login. For example, a stored phone
        // number of 12345 shows as "Phone Number : 12345".
        binding.tvUserName.setText(String.format("Phone Number : %s", SharedPrefs.getString("user_phone_number")));
        binding.tvReferral.setText(String.format("Refer Code : %s", SharedPrefs.getString("user_referral_code")));

        binding.btnWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNextActivity(MenuActivity.this, WalletActivity.class);
            }
        });

        binding.btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNextActivity(MenuActivity.this, RedeemRewardActivity.class);
            }
        });

        binding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear() removes every key in this preference store, including all user fields
                // written at login. apply() updates the in-memory values at once, so LoginActivity
                // already sees an empty store.
                SharedPrefs.getSharedPref().edit().clear().apply();
                openActivity(MenuActivity.this, LoginActivity.class);
            }
        });

        // The two slots load independently. The native banner loader passes 0 to setMargin, and
        // 180 is passed only when the bottom slot falls back to a banner.
        loadFacebookNativeBanner();
        loadNativeAd();
    }

    /**
     * Last step of the bottom-slot chain, reached from insertBanner's onError: a Google banner
     * pinned to the bottom of rlContainer. setMargin gets 180 before the banner is added.
     */
    private void loadBanner() {
        setMargin(180, binding.llContain1);
        String adUnitId;
        // user_id must hold an integer string, because parseInt throws otherwise. For example,
        // user_id "7" is odd and selects banner1, while "8" selects banner2.
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("banner2");
        } else {
            adUnitId = SharedPrefs.getString("banner1");
        }
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(adUnitId);
        mAdView.loadAd(adRequest);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(mAdView, params);
    }

    /**
     * Second step of the bottom-slot chain, reached from loadNativeAd's onError. A 50dp Facebook
     * banner from facebook_banner1 or facebook_banner2 is added to the layout before loadAd
     * starts, and its onError hands over to loadBanner.
     */
    private void insertBanner() {
        String bannerId;
        setMargin(180, binding.llContain1);
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            bannerId = SharedPrefs.getString("facebook_banner2");
        } else {
            bannerId = SharedPrefs.getString("facebook_banner1");
        }
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, bannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, params);
        adView.loadAd(); // facebook
    }

    /**
     * Fills the top container with a Facebook native banner chosen by user_id parity. The
     * container is made visible first and set to GONE on error, so a failed load leaves no empty
     * space at the top.
     */
    private void loadFacebookNativeBanner() {
        setMargin(0, binding.llContain1);
        binding.rlContainer2.setVisibility(View.VISIBLE);
        String bannerId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            bannerId = SharedPrefs.getString("facebook_native_banner2");
        } else {
            bannerId = SharedPrefs.getString("facebook_native_banner1");
        }
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, bannerId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.rlContainer2.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only the NativeBannerAd created in this call is rendered; a callback carrying
                // any other Ad object is ignored.
                if (nativeBannerAd != ad) {
                    return;
                } else {
                    inflateAd(nativeBannerAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click on the native banner also closes this screen, so returning from the
                // advertiser lands on whatever was below MenuActivity.
                finish();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * Builds the top banner from native_banner_ad_unit. unregisterView first drops any earlier
     * registration of this ad. The layout is inflated without attaching to rlContainer2, so it can
     * be added with top-aligned params. Finally, registerViewForInteraction binds the whole unit,
     * the icon view and the listed clickable views to the ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Ad view into the ad container.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, binding.rlContainer2, false);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, params);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is inserted as the container's first child.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action,
        // so the rest of the row does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Title and call-to-action are the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    /**
     * First step of the bottom-slot chain. It empties rlContainer and loads a Facebook native ad
     * from facebook_native1 or facebook_native2 by user_id parity. On success it adds the rendered
     * HEIGHT_300 template pinned to the bottom, with a fixed height of 750 pixels. On error it
     * hands over to insertBanner.
     */
    private void loadNativeAd() {
        binding.rlContainer.removeAllViews();
        String placementId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            placementId = SharedPrefs.getString("facebook_native2");
        } else {
            placementId = SharedPrefs.getString("facebook_native1");
        }
        final NativeAd nativeAd = new NativeAd(this, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                insertBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 750);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                binding.rlContainer.addView(NativeAdView.render(MenuActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300), params);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

}
