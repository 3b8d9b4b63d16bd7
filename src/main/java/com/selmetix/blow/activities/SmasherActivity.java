/*
 * Runs a tap game in rounds, then a reward step. Each round fills a 5-column grid with 30 cells,
 * and every other cell shows a diamond. Tapping a cell hides it. When half the cells are tapped,
 * the round count goes up, until it reaches a limit read from preferences. The reward panel then
 * tries ads in turn: a Facebook interstitial, then an AdMob rewarded video, then an AdMob
 * interstitial, each tried when the one before fails to load. A shown ad, or a final failure,
 * schedules a server request that credits points and closes the screen.
 */
package com.selmetix.blow.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.selmetix.blow.NayanProject;
import com.selmetix.blow.R;
import com.selmetix.blow.adapters.SmasherAdapters;
import com.selmetix.blow.databinding.ActivitySmasherBinding;
import com.selmetix.blow.interfaces.ItemClickListner;
import com.selmetix.blow.models.SmasherModel;
import com.selmetix.blow.models.SuccessModel;
import com.selmetix.blow.utils.CustomProgressDialog;
import com.selmetix.blow.utils.MakeToast;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.wsutils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself to SmasherAdapters as the item listener, so click receives grid positions tapped
 * by the user.
 */
public class SmasherActivity extends BaseActivity implements ItemClickListner {
    /**
     * The adapter is built on the same arrayList reference, so the grid only redraws when the list
     * is changed in place and then one of the notify methods is called.
     */
    private SmasherAdapters adapters;
    private ArrayList<SmasherModel> arrayList;
    /**
     * tapCount counts taps in the current round, task counts finished rounds, and limit is the
     * round count that unlocks the reward.
     */
    private int tapCount, task, limit;
    private ActivitySmasherBinding binding;
    /**
     * Its listener is set once in onCreate, but it only gets callbacks after loadRewardedVideoAd
     * runs, which happens only when the Facebook interstitial fails.
     */
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because every other method here reads views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_smasher);
        arrayList = new ArrayList<>();
        // A missing "count" extra starts at round 0. A nonzero value resumes the round count on a
        // new instance of this screen.
        task = getIntent().getIntExtra("count", 0);
        binding.rvSmasher.setLayoutManager(new GridLayoutManager(this, 5));
        adapters = new SmasherAdapters(this, arrayList, this);
        binding.rvSmasher.setAdapter(adapters);
        // Read before setDiamondData so the round check uses it. If the preference holds 0, task
        // >= limit holds at once and the reward panel appears without any round.
        limit = SharedPrefs.getInteger("Smasher_limit");
        binding.rvTask.setMax(limit);

        // Order matters for the margin: the native banner sets the bottom margin to 0, then
        // insertBanner sets it to 180, so 180 is what stays.
        loadFacebookNativeBanner();
        insertBanner();
        setDiamondData();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.llReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up while ads are tried in turn, and is hidden by whichever ad
                // listener loads or finally fails.
                showProgressDialog();
                showFacebookAdvertize();
            }
        });

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                hideProgressDialog();
                // The credit request is timed from the show call, not from onRewarded, whose body
                // is empty.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                    sendDataAfterInterval();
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

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Hands over to the AdMob interstitial. The progress dialog is still shown until
                // that ad's listener hides it.
                showAdvertize();
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    /**
     * Either shows the reward panel, when the round count has reached the limit, or rebuilds the
     * grid for a new round.
     */
    private void setDiamondData() {
        binding.rvTask.setProgress(task);
        // Example: with limit 3 and task 3 from the intent, the grid and progress bar are hidden
        // and the reward button shows after one second on the main thread.
        if (task >= limit) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.rvSmasher.setVisibility(View.GONE);
                    binding.rvTask.setVisibility(View.GONE);
                    binding.llReward.setVisibility(View.VISIBLE);
                }
            }, 1000);
        } else {
            // Clears the list in place rather than making a new one, because the adapter keeps
            // this same list. tapCount resets so the half-grid check in click starts at zero.
            arrayList.clear();
            tapCount = 0;
            // One image is chosen per round and shared by all 30 cells.
            int diamondImage = getDiamondImage();
            for (int i = 0; i < 30; i++) {
                SmasherModel smasherModel = new SmasherModel();
                smasherModel.diamondImage = diamondImage;
                smasherModel.task = task;
                smasherModel.isEnable = true;
                // Even positions 0, 2, ..., 28 are visible, which gives 15 diamonds in a 6-row by
                // 5-column grid.
                smasherModel.isVisible = i % 2 == 0;
                arrayList.add(smasherModel);
            }
            if (adapters != null) {
                adapters.notifyDataSetChanged();
            }
        }
    }

    private void moveToNext() {
        Intent intent = new Intent(this, SmasherActivity.class);
        intent.putExtra("count", task);
        startActivity(intent);
        finish();
    }

    @Override
    public void click(int position) {
        // Each call counts as one tap, and the tapped cell is marked hidden and redrawn on its
        // own.
        ++tapCount;
        arrayList.get(position).isVisible = false;
        adapters.notifyItemChanged(position);
        // With 30 cells, the round ends when tapCount reaches 15.
        if (tapCount == arrayList.size() / 2) {
            // The bar is set to the count before this round. For example, with limit 3 and task 2,
            // the bar shows 2, task becomes 3, and the reward panel appears after a one-second
            // delay.
            binding.rvTask.setProgress(task);
            task = task + 1;
            if (task >= limit) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.rvSmasher.setVisibility(View.GONE);
                        binding.rvTask.setVisibility(View.GONE);
                        binding.llReward.setVisibility(View.VISIBLE);
                    }
                }, 1000);

            } else {
                // Starts the next round on the same screen, with a new grid and tapCount at 0.
                setDiamondData();
            }
        }
    }

    /**
     * Sends a game-points request with the user id, device id and IMEI from preferences. An "ok"
     * status stores the earned points and closes the screen. A null body, another status, or a
     * failed call shows a retry toast. Without a network the request is not sent and nothing
     * retries it.
     */
    private void requestForSmasherPoint() {
        if (NayanProject.isNetConnectionAvailable()) {
            // Shown before the call is queued and cancelled in both the response and failure
            // callbacks.
            final CustomProgressDialog dialog = new CustomProgressDialog();
            dialog.show(getSupportFragmentManager(), "tag");
            Call<SuccessModel> call = NayanProject.getClient().create(ApiInterface.class).gamePoints("YOUR_API_KEY", "Smasher", SharedPrefs.getString("user_id"), SharedPrefs.getString("user_device_id"), SharedPrefs.getString("user_imei_number"));
            call.enqueue(new Callback<SuccessModel>() {
                @Override
                public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                    dialog.cancel();
                    SuccessModel model = response.body();
                    if (model != null && model.status.equalsIgnoreCase("ok")) {
                        // userEarnedPoints must hold a decimal integer string, or parseInt throws
                        // inside the callback.
                        SharedPrefs.setPoints(Integer.parseInt(model.userEarnedPoints));
                        SharedPrefs.putInteger("is_Smasher", 1);
                        finish();
                    } else {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                // A network failure closes the dialog and asks the user to try again.
                @Override
                public void onFailure(@NonNull Call<SuccessModel> call, @NonNull Throwable t) {
                    dialog.cancel();
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /*loadAd for rewarded video*/
    private void loadRewardedVideoAd() {
        String adUnitId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("rewarded2");
        } else {
            adUnitId = SharedPrefs.getString("rewarded1");
        }
        mRewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
    }

    /*showAdvertize for interstitial*/
    private void showAdvertize() {
        String adUnitId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("interstitial2");
        } else {
            adUnitId = SharedPrefs.getString("interstitial1");
        }
        // A new interstitial is made on each call. It is final so the listener can check and show
        // the same instance.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                hideProgressDialog();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    sendDataAfterInterval();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                hideProgressDialog();
                sendDataAfterInterval();
            }
        });
    }

    /**
     * First step of the ad chain. On error it moves to the rewarded video without hiding the
     * progress dialog, so the dialog covers the whole fallback.
     */
    private void showFacebookAdvertize() {
        String adUnitId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("facebook_interstitial2");
        } else {
            adUnitId = SharedPrefs.getString("facebook_interstitial1");
        }
        final com.facebook.ads.InterstitialAd facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, adUnitId);
        facebookInterstitialAd.loadAd();
        facebookInterstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                loadRewardedVideoAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                hideProgressDialog();
                if (facebookInterstitialAd.isAdLoaded()) {
                    facebookInterstitialAd.show();
                    sendDataAfterInterval();
                }
            }
        });
    }

    /**
     * Waits 3000 ms on a Handler created here, then calls the points request. Every ad path that
     * ends the chain goes through this method.
     */
    private void sendDataAfterInterval() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestForSmasherPoint();
            }
        }, 3000);
    }

    /*banner ads*/
    private void setMargin(int pixel) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, pixel);
        binding.llContain.setLayoutParams(layoutParams);
    }

    /*admob banner ads*/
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
     * Loads a Facebook native banner into rlContainer2 and hides that container when loading
     * fails. Its views are cleared first, so a repeat load does not stack ad views.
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
                // Ignores load callbacks for any ad object other than the one created in this
                // call.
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
     * Builds the native ad view from native_banner_ad_unit, fills it from the ad's metadata, and
     * registers it with the ad so the SDK can track clicks and impressions.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the rewarded video ad bound to this activity.
        mRewardedVideoAd.destroy(this);
    }
}
