/*
 * Runs a coin-toss game screen. The player picks head or tail, and the coin then flips through two
 * alternating animations while the layout slides up and back down. A random result decides whether
 * the pick wins, and each win raises a stored count toward the "Flip_limit" value in SharedPrefs.
 * Once that limit is reached, the toss area gives way to a reward panel. Tapping the panel tries a
 * Facebook interstitial, then an AdMob rewarded video, then an AdMob interstitial, and each branch
 * of that chain ends by scheduling a server request that stores the earned points and closes the
 * screen. Ad unit ids are read from SharedPrefs, choosing the "2" or "1" variant by the parity of
 * the stored user id.
 */
package com.selmetix.blow.activities;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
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
import com.selmetix.blow.databinding.ActivityMainBinding;
import com.selmetix.blow.models.SuccessModel;
import com.selmetix.blow.utils.CustomProgressDialog;
import com.selmetix.blow.utils.MakeToast;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.wsutils.ApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TossActivity extends BaseActivity implements Animation.AnimationListener {

    /**
     * These values are compared against mHeadOrTail. The random outcome in SlideToDown maps 0 to
     * head and 1 to tail.
     */
    private static final int SELECTED_TAIL = 1;
    private static final int SELECTED_HEAD = 0;
    private ActivityMainBinding binding;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Plays the tap sound and lives for the whole activity. The coin sound uses the separate
     * mediaPlayer field.
     */
    private MediaPlayer mp;
    private Animation slide = null;
    /**
     * Holds the player's pick for the current flip, with -1 meaning no pick. It is reset to -1
     * right after each result, so either side passes the click guard on the next round.
     */
    private int mHeadOrTail = -1;
    /**
     * The two animations take turns in onAnimationRepeat, and each turn swaps the coin face image.
     */
    private Animation animation1, animation2;
    /**
     * isSecond chooses which animation runs on the next repeat. isFlipping blocks new picks from
     * the start of a flip until the down slide ends.
     */
    private boolean isSecond, isFlipping;
    /**
     * flipCounter is increased once per started flip. count is the number of wins; it starts from
     * the "count" intent extra and is compared with "Flip_limit".
     */
    private int flipCounter = 0, count;
    /**
     * A new player is created for every flip, and the previous one is released first.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Falls back to 0 when the launching intent carries no "count" extra.
        count = getIntent().getIntExtra("count", 0);

        // Both helpers call setMargin. Because insertBanner runs second, llContain ends up with a
        // bottom margin of 180 pixels.
        loadFacebookNativeBanner();
        insertBanner();

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Only two callbacks act. A loaded video is shown and a points request is scheduled; a
        // failed load moves on to the AdMob interstitial.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Closes the progress dialog that was opened when the reward panel was tapped.
                hideProgressDialog();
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
                // The progress dialog stays visible until the interstitial either loads or fails.
                showAdvertize();
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

        initialize();
    }

    /**
     * Replaces llContain's layout params with fresh match-parent params, so only the bottom margin
     * set here applies. The value is in pixels, not dp.
     */
    private void setMargin(int value) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, value);
        binding.llContain.setLayoutParams(layoutParams);
    }

    @SuppressLint("SetTextI18n")
    private void initialize() {

        mp = MediaPlayer.create(TossActivity.this, R.raw.multimedia);
        animation1 = AnimationUtils.loadAnimation(this, R.anim.to_mobile);
        animation1.setAnimationListener(this);
        animation1.setRepeatCount(Animation.INFINITE);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.from_middle);
        animation2.setAnimationListener(this);
        animation2.setRepeatCount(Animation.INFINITE);
        // Shows wins against the limit, for example "3/10".
        binding.tvScore.setText(count + "/" + SharedPrefs.getInteger("Flip_limit"));

        binding.ivBack.setOnClickListener(view -> finish());

        binding.llReward.setOnClickListener(view -> {
            showProgressDialog();
            showFacebookAdvertize();
        });

        binding.ivHead.setOnClickListener(view -> {
            // The toast appears on every tap, including taps where the guard below skips the flip.
            new MakeToast(R.string.label_head_selected);
            if (mHeadOrTail != SELECTED_HEAD && !isFlipping) {
                mHeadOrTail = SELECTED_HEAD;
                binding.ivHead.setImageResource(R.drawable.headbtnpress);
                binding.ivTail.setImageResource(R.drawable.tailbtn);
                mp.start();
                flipCounter++;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(TossActivity.this, R.raw.coin_flip);
                mediaPlayer.start();
                // Clearing first makes the coin always restart from animation1, whatever state the
                // previous flip left it in.
                binding.ivCoin.clearAnimation();
                binding.ivCoin.setAnimation(animation1);
                binding.ivCoin.startAnimation(animation1);
                // The result is decided only when the down slide ends, which is about 2000 ms
                // later (1000 ms up plus 1000 ms down).
                SlideToAbove();
                // Setting this to true makes the first repeat switch the coin to animation2.
                isSecond = true;
                isFlipping = true;
                // Both buttons stay disabled until the delayed reset in resultSelectedHeadTail,
                // which runs 2000 ms after the result.
                binding.ivHead.setClickable(false);
                binding.ivHead.setEnabled(false);
                binding.ivTail.setClickable(false);
                binding.ivTail.setEnabled(false);
            }
        });

        // Mirrors the head handler with the two sides swapped.
        binding.ivTail.setOnClickListener(view -> {
            new MakeToast(R.string.label_tail_selected);
            if (mHeadOrTail != SELECTED_TAIL && !isFlipping) {
                mHeadOrTail = SELECTED_TAIL;
                binding.ivTail.setImageResource(R.drawable.tailbtnpress);
                binding.ivHead.setImageResource(R.drawable.headbtn);
                mp.start();
                flipCounter++;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(TossActivity.this, R.raw.coin_flip);
                mediaPlayer.start();
                binding.ivCoin.clearAnimation();
                binding.ivCoin.setAnimation(animation1);
                binding.ivCoin.startAnimation(animation1);
                SlideToAbove();
                isSecond = true;
                isFlipping = true;
                binding.ivHead.setClickable(false);
                binding.ivHead.setEnabled(false);
                binding.ivTail.setClickable(false);
                binding.ivTail.setEnabled(false);
            }
        });

        // Uses exact equality, so a count above the limit falls into the else branch here, while
        // the post-result check uses >=.
        if (count == SharedPrefs.getInteger("Flip_limit")) {
            binding.rlToss.setVisibility(View.GONE);
            binding.llReward.setVisibility(View.VISIBLE);
        } else {
            binding.rlToss.setVisibility(View.VISIBLE);
            binding.llReward.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only after the Facebook interstitial fails; the rewarded listener set in onCreate
     * handles the rest. parseInt throws if "user_id" is not a decimal number. For example, user id
     * 42 is even, so the "rewarded2" unit is used.
     */
    private void loadRewardedVideoAd() {
        // Ad unit is chosen by the parity of the user id
        String UNIT_ID = (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) ? SharedPrefs.getString("rewarded2") : SharedPrefs.getString("rewarded1");
        mRewardedVideoAd.loadAd(UNIT_ID, new AdRequest.Builder().build());
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    /**
     * Fires on each repeat of the running flip animation. It sets the next face and starts the
     * other animation, so the faces alternate between coinback and coinfront until SlideToDown
     * clears the coin.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
        if (isSecond) {
            binding.ivCoin.setImageResource(R.drawable.coinfront);
            binding.ivCoin.clearAnimation();
            binding.ivCoin.setAnimation(animation2);
            binding.ivCoin.startAnimation(animation2);
            isSecond = false;
        } else {
            binding.ivCoin.setImageResource(R.drawable.coinback);
            binding.ivCoin.clearAnimation();
            binding.ivCoin.setAnimation(animation1);
            binding.ivCoin.startAnimation(animation1);
            isSecond = true;
        }
    }

    /**
     * Slides llMain upward for 1000 ms, then starts SlideToDown from its end callback. With
     * RELATIVE_TO_SELF the y value is a fraction of the view's height, and px - 2*px equals -px.
     * At density 2.0, px is 1.2, so the view rises by 1.2 times its own height.
     */
    private void SlideToAbove() {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.6f, getResources().getDisplayMetrics());
        slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                px - (px * 2));
        slide.setDuration(1000);
        // Fill-after keeps llMain at the raised position until the end listener clears it.
        slide.setFillAfter(true);
        slide.setFillEnabled(true);

        Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // Clearing removes the held offset. The down slide starts from that same offset,
                // so the view does not visibly jump.
                binding.llMain.clearAnimation();
                SlideToDown();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationStart(Animation animation) {
            }

        };
        slide.setAnimationListener(mAnimationListener);
        binding.llMain.startAnimation(slide);
    }

    /**
     * Moves llMain from the raised offset back to 0 over 1000 ms. The end of this slide decides
     * the toss.
     */
    private void SlideToDown() {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.6f, getResources().getDisplayMetrics());
        slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                px - (px * 2),
                Animation.RELATIVE_TO_SELF,
                0.0f);

        slide.setDuration(1000);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // nextInt(1000) returns 0 to 999. Even numbers mean head and odd numbers mean
                // tail; for example, 537 % 2 = 1 gives tail.
                int rand = (new Random().nextInt(1000)) % 2;
                if (rand == 0) {
                    binding.ivCoin.setImageResource(R.drawable.coinfront);
                    resultSelectedHeadTail(SELECTED_HEAD);
                } else {
                    binding.ivCoin.setImageResource(R.drawable.coinback);
                    resultSelectedHeadTail(SELECTED_TAIL);
                }
                // New picks are allowed again from here on. The buttons themselves stay disabled
                // until the delayed reset runs.
                isFlipping = false;
                binding.llMain.clearAnimation();
                // Clearing the coin's animation stops the endless flip loop and leaves the face
                // set just above.
                binding.ivCoin.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationStart(Animation animation) {
            }

        };
        slide.setAnimationListener(mAnimationListener);
        binding.llMain.clearAnimation();
        binding.llMain.setAnimation(slide);
        binding.llMain.startAnimation(slide);
    }

    /**
     * Compares the pick with the outcome. A win increments count and stores it under "TossCount";
     * a loss only changes the message text and color.
     */
    private void resultSelectedHeadTail(int result) {
        binding.tvMessage.setVisibility(View.VISIBLE);
        if (mHeadOrTail == result) {
            binding.tvMessage.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            binding.tvMessage.setText(R.string.label_you_win);
            count++;
            SharedPrefs.putInteger("TossCount", count);
            binding.tvScore.setText(count + "/" + SharedPrefs.getInteger("Flip_limit"));
        } else {
            binding.tvMessage.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
            binding.tvMessage.setText(R.string.label_you_lose);
        }

        // The Handler is created on the UI thread, so this runs there after 2000 ms. It swaps the
        // toss area for the reward panel once count reaches the limit, then clears the message and
        // restores and re-enables both buttons.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (count >= SharedPrefs.getInteger("Flip_limit")) {
                    binding.rlToss.setVisibility(View.GONE);
                    binding.llReward.setVisibility(View.VISIBLE);
                }
                binding.tvMessage.setText("");
                binding.ivHead.setImageResource(R.drawable.headbtn);
                binding.ivTail.setImageResource(R.drawable.tailbtn);
                binding.ivHead.setClickable(true);
                binding.ivHead.setEnabled(true);
                binding.ivTail.setClickable(true);
                binding.ivTail.setEnabled(true);
            }
        }, 2000);
        // Runs at once, before the delayed reset, so the next tap on either side passes the guard.
        mHeadOrTail = -1;
    }

    /**
     * Sends a "Flip toss" points request with the user id, device id and IMEI from SharedPrefs,
     * showing a progress dialog while it runs. With no connection, only a toast is shown and
     * nothing is sent.
     */
    private void requestForFlipTossPoint() {
        if (NayanProject.isNetConnectionAvailable()) {
            final CustomProgressDialog progressFragment = new CustomProgressDialog();
            progressFragment.show(getSupportFragmentManager(), "tag");
            ApiInterface apiInterface = NayanProject.getClient().create(ApiInterface.class);
            apiInterface.gamePoints("YOUR_API_KEY", "Flip toss",
                    SharedPrefs.getString("user_id"),
                    SharedPrefs.getString("user_device_id"),
                    SharedPrefs.getString("user_imei_number")
            ).enqueue(new Callback<SuccessModel>() {
                @Override
                public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                    progressFragment.cancel();
                    final SuccessModel todayResponse = response.body();
                    // A null body or a status other than "ok" (compared case-insensitively) counts
                    // as a failure and only shows a retry toast.
                    if ((todayResponse != null) && todayResponse.status.equalsIgnoreCase("ok")) {
                        SharedPrefs.removeKey("TossCount");
                        // parseInt throws if userEarnedPoints is not a decimal integer string. The
                        // stored win count is removed just before this, so the next session starts
                        // fresh.
                        SharedPrefs.setPoints(Integer.parseInt(todayResponse.userEarnedPoints));
                        SharedPrefs.putInteger("is_Flip", 1);
                        // Closing the screen happens only after a successful response; on failure
                        // the reward panel stays up and can be tapped again.
                        finish();
                    } else {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SuccessModel> call, @NonNull Throwable t) {
                    progressFragment.cancel();
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Last step of the reward chain. Whether the ad loads or fails, the points request is
     * scheduled, so every path through the chain ends in a request.
     */
    private void showAdvertize() {
        String AD_UNIT_ID = (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) ? SharedPrefs.getString("interstitial2") : SharedPrefs.getString("interstitial1");
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AD_UNIT_ID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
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

    private void showFacebookAdvertize() {
        // The Facebook interstitial is tried first when the reward panel is tapped. Any load error
        // hands over to the AdMob rewarded video.
        String FACEBOOK_ADS_INTERSTITIAL_ID = (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) ?
                SharedPrefs.getString("facebook_interstitial2") : SharedPrefs.getString("facebook_interstitial1");
        final com.facebook.ads.InterstitialAd facebookInterstitial = new com.facebook.ads.InterstitialAd(this, FACEBOOK_ADS_INTERSTITIAL_ID);
        facebookInterstitial.loadAd();
        facebookInterstitial.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                hideProgressDialog();
                if (facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                    sendDataAfterInterval();
                }
            }

            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
                // Fall back to the AdMob rewarded video
                loadRewardedVideoAd();
            }
        });
    }

    /**
     * Waits 3000 ms, then sends the points request. It is called right after an ad is shown, so
     * the request can run while the ad is still on screen.
     */
    private void sendDataAfterInterval() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestForFlipTossPoint();
            }
        }, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the flip sound is paused here; the tap sound in mp is not touched.
        if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
            mediaPlayer.pause();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // A stopped MediaPlayer needs prepare before it can play again. That is never needed here,
        // because each flip creates a new player.
        if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both players and destroys the rewarded ad instance created in onCreate.
        if (mp != null) {
            mp.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mRewardedVideoAd.destroy(this);
    }

    /**
     * AdMob fallback for the Facebook banner. Removing all views first replaces the failed
     * Facebook banner rather than stacking another banner under it.
     */
    private void loadBanner() {
        setMargin(180);
        binding.rlContainer.removeAllViews();
        // The same user id parity rule picks "banner2" or "banner1".
        String BANNER_ADMOB_ID = (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) ? SharedPrefs.getString("banner2") : SharedPrefs.getString("banner1");
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = new AdView(TossActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(BANNER_ADMOB_ID);
        mAdView.loadAd(adRequest);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(mAdView, layoutParams);
    }

    /**
     * Places a Facebook banner at the bottom of rlContainer. Its error listener swaps in the AdMob
     * banner from loadBanner.
     */
    private void insertBanner() {
        setMargin(180);
        binding.rlContainer.removeAllViews();
        String FACEBOOK_ADS_BANNER_ID = (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0)
                ? SharedPrefs.getString("facebook_banner2") : SharedPrefs.getString("facebook_banner1");
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(TossActivity.this, FACEBOOK_ADS_BANNER_ID,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // The listener is attached before loadAd is called, so a load error always reaches
        // loadBanner.
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                loadBanner();
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, layoutParams);
        adView.loadAd();
    }

    /**
     * Loads a native banner into rlContainer2, which is hidden again if loading fails. Its
     * setMargin(0) is overridden by the insertBanner call that follows in onCreate.
     */
    private void loadFacebookNativeBanner() {
        setMargin(0);
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
        String FACEBOOK_NATIVE_BANNER_ID = (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0)
                ? SharedPrefs.getString("facebook_native_banner2") : SharedPrefs.getString("facebook_native_banner1");
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, FACEBOOK_NATIVE_BANNER_ID);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.rlContainer2.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks that belong to any other ad object.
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
     * Builds and binds the native banner view. Unregistering first detaches the ad from any
     * earlier view before it is registered to the newly inflated layout.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without attaching to the parent, then added explicitly with top-aligned params.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, binding.rlContainer2, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, layoutParams);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the call-to-action button respond to clicks. The icon is passed
        // separately as the ad's icon view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

}
