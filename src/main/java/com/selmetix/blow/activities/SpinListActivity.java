/*
 * Lists three spin tasks and opens SpinnerActivity for a task only while that task's preference
 * flag is 0. Each task has its own flag key (is_Spin, is_Spin1, is_Spin2) and limit key. A nonzero
 * flag shows a lock image, and a tap then shows an alert quoting that task's limit instead of
 * opening the spinner. Icons are set in onCreate and set again in onRestart, so a task that became
 * locked in the spinner shows as locked on return. Ads follow the same layout as the smasher
 * screen: a Facebook native banner at the top, and a bottom Facebook banner with an AdMob
 * fallback.
 */
package com.selmetix.blow.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selmetix.blow.R;
import com.selmetix.blow.databinding.ActivitySpinListBinding;
import com.selmetix.blow.utils.DialogUtils;
import com.selmetix.blow.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so it can be passed to DialogUtils.showAlertDialog as the
 * dialog's listener.
 */
public class SpinListActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySpinListBinding binding;
    /**
     * Used only to build the alert text. It is read again from preferences on each locked tap, so
     * it reflects the current stored value.
     */
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_spin_list);
        // Sets the icons before the listeners are attached. The click handlers still check the
        // flags on each tap rather than relying on the icons.
        checkSpinLock();
        loadFacebookNativeBanner();
        insertBanner();
        binding.ivSpinTask1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPrefs.getInteger("is_Spin") == 0) {
                    Intent intent = new Intent(SpinListActivity.this, SpinnerActivity.class);
                    // The three buttons differ only in this SpinType value ("task1", "task2",
                    // "task3") and in the flag and limit keys they read.
                    intent.putExtra("SpinType", "task1");
                    startActivity(intent);
                } else {
                    limit = SharedPrefs.getInteger("Spin_limit");
                    // Example: with Spin_limit stored as 5, the alert reads "You have already
                    // completed 5 time Spin, Please try next day."
                    DialogUtils.showAlertDialog(SpinListActivity.this, getString(R.string.app_name), "You have already completed " + limit + " time Spin, Please try next day.", SpinListActivity.this, true);
                }
            }
        });
        binding.ivSpinTask2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPrefs.getInteger("is_Spin1") == 0) {
                    Intent intent = new Intent(SpinListActivity.this, SpinnerActivity.class);
                    intent.putExtra("SpinType", "task2");
                    startActivity(intent);
                } else {
                    limit = SharedPrefs.getInteger("Spin1_limit");
                    DialogUtils.showAlertDialog(SpinListActivity.this, getString(R.string.app_name), "You have already completed " + limit + " time Spin, Please try next day.", SpinListActivity.this, true);
                }
            }
        });
        binding.ivSpinTask3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPrefs.getInteger("is_Spin2") == 0) {
                    Intent intent = new Intent(SpinListActivity.this, SpinnerActivity.class);
                    intent.putExtra("SpinType", "task3");
                    startActivity(intent);
                } else {
                    limit = SharedPrefs.getInteger("Spin2_limit");
                    DialogUtils.showAlertDialog(SpinListActivity.this, getString(R.string.app_name), "You have already completed " + limit + " time Spin, Please try next day.", SpinListActivity.this, true);
                }
            }
        });
    }

    /*banner ads*/
    private void setMargin(int pixel) {
        // Same as in the smasher screen: 180 pixels of bottom margin make room for the bottom
        // banner, and 0 removes that room.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, pixel);
        binding.llContain.setLayoutParams(layoutParams);
    }

    /**
     * Any nonzero flag value shows the lock image, so this check matches the one the click
     * handlers use.
     */
    private void checkSpinLock() {
        if (SharedPrefs.getInteger("is_Spin") == 0) {
            binding.ivSpinTask1.setImageResource(R.drawable.play_spin);
        } else {
            binding.ivSpinTask1.setImageResource(R.drawable.lock_spin);
        }

        if (SharedPrefs.getInteger("is_Spin1") == 0) {
            binding.ivSpinTask2.setImageResource(R.drawable.play_spin);
        } else {
            binding.ivSpinTask2.setImageResource(R.drawable.lock_spin);
        }

        if (SharedPrefs.getInteger("is_Spin2") == 0) {
            binding.ivSpinTask3.setImageResource(R.drawable.play_spin);
        } else {
            binding.ivSpinTask3.setImageResource(R.drawable.lock_spin);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        checkSpinLock();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * AdMob fallback for the bottom banner. It clears rlContainer first so the failed Facebook
     * view is gone before the new one is added.
     */
    private void loadBanner() {
        setMargin(180);
        binding.rlContainer.removeAllViews();
        String adUnitId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("banner2");
        } else {
            adUnitId = SharedPrefs.getString("banner1");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(adRequest);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, params);
    }

    /*facebook banner ads*/
    private void insertBanner() {
        setMargin(180);
        binding.rlContainer.removeAllViews();
        String adUnitId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("facebook_banner2");
        } else {
            adUnitId = SharedPrefs.getString("facebook_banner1");
        }
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, adUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                loadBanner();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, params);
        adView.loadAd();
    }

    /**
     * Runs before insertBanner in onCreate, so its zero margin is overwritten by the banner's 180.
     */
    private void loadFacebookNativeBanner() {
        setMargin(0);
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
        String adUnitId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("facebook_native_banner2");
        } else {
            adUnitId = SharedPrefs.getString("facebook_native_banner1");
        }
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, adUnitId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.rlContainer2.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one created in this call.
                if (nativeBannerAd != ad) {
                    return;
                }
                /*Inflate Native Banner Ad into Container*/
                inflateAd(nativeBannerAd);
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
        nativeBannerAd.loadAd();
    }

    /**
     * Fills native_banner_ad_unit with the ad's advertiser name, social context, sponsored label
     * and call to action, then registers the title and button as the clickable views.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, binding.rlContainer2, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, params);

        // Add the AdChoicesView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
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
        // INVISIBLE keeps the button's space, so the layout stays the same when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

}
