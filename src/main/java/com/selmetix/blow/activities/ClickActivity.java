/*
 * Runs one click task: a non-scrolling list shows one tappable item at a time, and after the
 * configured number of taps the list gives way to a reward panel whose next button passes the same
 * intent extras on to FinalAdsActivity. Around this it loads ads from the Facebook Audience
 * Network and Google Mobile Ads SDKs, choosing each ad unit ID from SharedPrefs by whether the
 * stored user_id is even or odd. Each ad loader falls back to another on error. Facebook
 * interstitial goes to rewarded video, then to AdMob interstitial; a Facebook banner goes to an
 * AdMob banner; a Facebook native ad goes to a native banner. The progress dialog shown in
 * onCreate is hidden when a full-screen ad in that chain loads, or when the final AdMob
 * interstitial fails.
 */
package com.selmetix.blow.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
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
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.selmetix.blow.R;
import com.selmetix.blow.adapters.ClickAdapters;
import com.selmetix.blow.databinding.ActivityClickBinding;
import com.selmetix.blow.interfaces.ItemClickListner;
import com.selmetix.blow.models.ClickModel;
import com.selmetix.blow.utils.CommonUtils;
import com.selmetix.blow.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets item taps from ClickAdapters through ItemClickListner.click, and those taps drive the task
 * counter.
 */
public class ClickActivity extends BaseActivity implements ItemClickListner {

    private ActivityClickBinding binding;
    /**
     * task counts calls to setDiamondData and starts at 0. limit is how many items are shown
     * before the reward panel. position picks the ad layout in onCreate.
     */
    private int limit, task, position;
    /**
     * Read from the intent and passed unchanged to FinalAdsActivity; a null or empty name makes
     * the title fall back to the app name.
     */
    private String type = "", name = "";
    /**
     * Shared with the adapter; it is cleared and refilled in place so the adapter keeps the same
     * reference.
     */
    private ArrayList<ClickModel> arrayList;
    private ClickAdapters adapters;
    /**
     * Created in onCreate and destroyed in onDestroy; loadRewardedVideoAd reuses it as the second
     * step of the full-screen ad chain.
     */
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_click);

        arrayList = new ArrayList<>();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("NAME");
        // Missing extras give position 0 and limit 1.
        position = intent.getIntExtra("POSITION", 0);
        limit = intent.getIntExtra("LIMIT", 1);

        if (TextUtils.isEmpty(name)) {
            binding.tvTitle.setText(getString(R.string.app_name));
        } else {
            binding.tvTitle.setText(name);
        }

        // The ranges overlap and the first match wins. Position 6, 7 or 8 loads the native banner,
        // 4 and 5 the full native ad, and 2 and 3 the Facebook banner. Anything else, including
        // the default 0, gets the full native ad.
        if (position >= 6 && position <= 8) {
            loadFacebookNativeBanner();
        } else if (position >= 4 && position <= 6) {
            loadNativeAd();
        } else if (position >= 2 && position <= 4) {
            insertBanner();
        } else {
            loadNativeAd();
        }

        // Vertical scrolling is turned off so the single item stays in place.
        binding.rvClick.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        adapters = new ClickAdapters(this, arrayList, this);
        binding.rvClick.setAdapter(adapters);

        // The dialog stays up until an interstitial or rewarded ad in the chain started here
        // loads, or the last AdMob interstitial fails.
        showProgressDialog();
        showFacebookAdvertize();

        // The first call moves task from 0 to 1. With the default limit of 1, one item shows and
        // the first tap leads to the reward panel.
        setDiamondData();

        // The Facebook interstitial requested above reaches loadRewardedVideoAd only through its
        // error callback, which uses this instance, so this assignment must happen before that
        // callback runs.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Shows the video as soon as it loads; isLoaded keeps show from being called on an
                // ad that is not ready.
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

            }

            // Third fallback step: an AdMob interstitial, whose callbacks hide the progress dialog
            // whether it loads or fails.
            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                showAdvertize();
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Hands on the four extras received in onCreate unchanged, then finishes so going back
        // does not return to this completed task.
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClickActivity.this, FinalAdsActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("NAME", name);
                intent.putExtra("POSITION", position);
                intent.putExtra("LIMIT", limit);
                startActivity(intent);
                finish();
            }
        });

        // Reset on each creation; loadBannerTop sets it to true when its banner is clicked, just
        // before finishing.
        CommonUtils.isClick = false;
    }

    /**
     * The 180 height is raw pixels, because LayoutParams heights are not density-independent
     * units.
     */
    private void showAllAds() {
        ViewGroup.LayoutParams layoutParams = binding.rlContainer.getLayoutParams();
        layoutParams.height = 180;
        binding.rlContainer.setLayoutParams(layoutParams);

        int u_id = Integer.parseInt(SharedPrefs.getString("user_id"));

        if (u_id % 2 == 0) {

        } else {

        }
    }

    /**
     * Hides the tapped item at once, then after a one-second delay moves on to the next item or
     * the reward panel. With limit 3, the first two taps bring new items; the third tap's delayed
     * call makes task 4 and shows the reward panel.
     */
    @Override
    public void click(int i) {
        arrayList.get(i).isVisible = false;
        adapters.notifyItemChanged(i);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setDiamondData();
            }
        }, 1000);
    }

    /**
     * Increments before comparing, so task runs 1 to limit while items show and exactly limit
     * items appear. With limit 0, the first call from onCreate already shows the reward panel.
     */
    private void setDiamondData() {
        task++;
        if (task > limit) {
            binding.rvClick.setVisibility(View.GONE);
            binding.llReward.setVisibility(View.VISIBLE);
        } else {
            arrayList.clear();
            // The loop runs once, so the list always holds one fresh, visible item whose image
            // comes from getDiamondImage.
            for (int i = 0; i < 1; i++) {
                ClickModel model = new ClickModel();
                model.image = getDiamondImage();
                model.isVisible = true;
                arrayList.add(model);
            }
            // Full refresh, because the list was cleared and rebuilt rather than changed at one
            // index.
            adapters.notifyDataSetChanged();
        }
    }

    /**
     * An even user_id picks the rewarded2 unit and an odd one picks rewarded1; user_id 7, for
     * example, loads rewarded1. user_id must hold an integer string, since parseInt throws
     * otherwise.
     */
    private void loadRewardedVideoAd() {
        int u_id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String id;
        if (u_id % 2 == 0) {
            id = SharedPrefs.getString("rewarded2");
        } else {
            id = SharedPrefs.getString("rewarded1");
        }

        mRewardedVideoAd.loadAd(id,
                new AdRequest.Builder().build());
    }

    /**
     * Last step of the full-screen chain. Unlike the earlier steps, both success and failure hide
     * the progress dialog, so the chain always ends here.
     */
    private void showAdvertize() {
        InterstitialAd mInterstitialAd;
        int u_id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String id;
        if (u_id % 2 == 0) {
            id = SharedPrefs.getString("interstitial2");
        } else {
            id = SharedPrefs.getString("interstitial1");
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(id);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached right after loadAd and shows the ad once it reports loaded.
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                hideProgressDialog();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                hideProgressDialog();
            }

        });
    }

    /**
     * First step of the full-screen chain, started from onCreate while the progress dialog is up.
     * An error hands off to loadRewardedVideoAd without hiding the dialog, leaving that to later
     * steps.
     */
    private void showFacebookAdvertize() {
        int u_id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String id;
        if (u_id % 2 == 0) {
            id = SharedPrefs.getString("facebook_interstitial2");
        } else {
            id = SharedPrefs.getString("facebook_interstitial1");
        }

        final com.facebook.ads.InterstitialAd facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, id);
        facebookInterstitialAd.loadAd();

        facebookInterstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                hideProgressDialog();
                if (facebookInterstitialAd.isAdLoaded()) {
                    facebookInterstitialAd.show();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                loadRewardedVideoAd();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }
        });
    }

    /**
     * AdMob banner pinned to the top of rlContainer2, used when insertBannerTop fails. It empties
     * the container first so only one banner is shown, and on failure hides the whole container
     * instead of leaving empty space.
     */
    private void loadBannerTop() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();

        int u_id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String id;
        if (u_id % 2 == 0) {
            id = SharedPrefs.getString("banner2");
        } else {
            id = SharedPrefs.getString("banner1");
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(id);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Records the click in shared CommonUtils state and closes this screen; onCreate
                // resets the flag to false.
                CommonUtils.isClick = true;
                finish();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                binding.rlContainer2.setVisibility(View.GONE);
            }
        });

        RelativeLayout.LayoutParams para=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        para.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView,para);
    }

    /**
     * AdMob fallback for insertBanner, placed at the bottom of rlContainer; removeAllViews drops
     * the failed Facebook banner first.
     */
    private void loadBanner() {
        binding.rlContainer.removeAllViews();

        int u_id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String id;
        if (u_id % 2 == 0) {
            id = SharedPrefs.getString("banner2");
        } else {
            id = SharedPrefs.getString("banner1");
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(id);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });

        RelativeLayout.LayoutParams para=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        para.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView,para);
    }

    /**
     * Facebook 50-height banner at the bottom of rlContainer, used when position is 2 or 3. On
     * error it is replaced by the AdMob banner from loadBanner.
     */
    private void insertBanner() {
        binding.rlContainer.removeAllViews();

        int u_id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String id;
        if (u_id % 2 == 0) {
            id = SharedPrefs.getString("facebook_banner2");
        } else {
            id = SharedPrefs.getString("facebook_banner1");
        }

        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, id,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                loadBanner();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }
        });

        RelativeLayout.LayoutParams para=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        para.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The view is added before loadAd so it is already in the layout when the ad arrives.
        binding.rlContainer.addView(adView,para);

        adView.loadAd();
    }

    /**
     * Top-container twin of insertBanner. It falls back to loadBannerTop, whose banner closes this
     * screen when clicked.
     */
    private void insertBannerTop() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();

        int u_id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String id;
        if (u_id % 2 == 0) {
            id = SharedPrefs.getString("facebook_banner2");
        } else {
            id = SharedPrefs.getString("facebook_banner1");
        }

        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, id,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                loadBannerTop();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }
        });

        RelativeLayout.LayoutParams para=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        para.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView,para);

        adView.loadAd();
    }

    /**
     * Loads a Facebook native banner into the top container. It is used directly for positions 6
     * to 8 and as the fallback of loadNativeAd, and on error the top container is hidden.
     */
    private void loadFacebookNativeBanner() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();

        int u_id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String id;
        if (u_id % 2 == 0) {
            id = SharedPrefs.getString("facebook_native_banner2");
        } else {
            id = SharedPrefs.getString("facebook_native_banner1");
        }

        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, id);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.rlContainer2.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks for any ad other than the one requested here.
                if (nativeBannerAd != ad) {
                    return;
                }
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
     * unregisterView clears any earlier binding before the ad is bound to the newly inflated
     * layout.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        // Inflated with attachToRoot false so it can be added below with explicit top-aligned
        // RelativeLayout params.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_unit, binding.rlContainer2, false);

        RelativeLayout.LayoutParams para=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        para.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView,para);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button respond to taps; the icon view is passed to
        // registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Facebook native ad drawn by the SDK template into the bottom container, for positions other
     * than 2, 3 and 6 to 8. On error, the native banner is tried in the top container instead.
     */
    private void loadNativeAd() {
        binding.rlContainer.removeAllViews();

        int u_id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String id;
        if (u_id % 2 == 0) {
            id = SharedPrefs.getString("facebook_native2");
        } else {
            id = SharedPrefs.getString("facebook_native1");
        }

        NativeAd nativeAd = new NativeAd(this, id);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadFacebookNativeBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The SDK's built-in HEIGHT_300 template lays out the ad, so no custom layout is
                // inflated here.
                binding.rlContainer.addView(NativeAdView.render(ClickActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300));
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

    /**
     * Releases the rewarded video instance created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRewardedVideoAd.destroy(this);
    }
}
