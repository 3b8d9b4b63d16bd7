/*
 * Fetches redeemable gift cards from the server, lets the user pick one and enter a payout number,
 * and sends a redeem request once local checks pass. onCreate starts the fetch, which fills
 * arrayList and the spinner. Picking an item stores selectedPosition and changes the input hint,
 * and the submit handler reads arrayList at that position for the points check and the request. A
 * successful redeem stores the server's point total and a once-per-day flag in SharedPrefs, then
 * closes the screen. Ads load in parallel: a Facebook native banner in rlContainer2 and a bottom
 * banner in rlContainer, with an AdMob fallback.
 */
package com.selmetix.blow.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.selmetix.blow.NayanProject;
import com.selmetix.blow.R;
import com.selmetix.blow.adapters.GiftCardSpinnerAdapter;
import com.selmetix.blow.databinding.ActivityRedeemRewardBinding;
import com.selmetix.blow.models.GiftCardModel;
import com.selmetix.blow.models.SuccessModel;
import com.selmetix.blow.utils.CustomProgressDialog;
import com.selmetix.blow.utils.MakeToast;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.utils.Validations;
import com.selmetix.blow.wsutils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemRewardActivity extends BaseActivity {
    private ActivityRedeemRewardBinding binding;
    /**
     * Gift cards returned by the server; the spinner adapter is built over this same list, so a
     * spinner position indexes straight into it.
     */
    private ArrayList<GiftCardModel.MoreDataItem> arrayList;
    private GiftCardSpinnerAdapter adapter;
    /**
     * Index of the spinner's current item, set by the selection listener and read by both the
     * submit handler and requestForGiftCardsRedeem.
     */
    private int selectedPosition;
    private Validations validations;
    /**
     * Lower-cased type of the selected card, written by showPhoneOrEmail.
     */
    private String cardType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_redeem_reward);

        arrayList = new ArrayList<>();
        validations = new Validations();

        // The content stays hidden until the gift-card fetch returns a non-empty list.
        binding.llMain.setVisibility(View.GONE);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Ad call order matters: loadFacebookNativeBanner sets the content margin to 0 and clears
        // rlContainer, then insertBanner sets the margin to 180 and puts the bottom banner into
        // rlContainer.
        requestForGiftCards();
        loadFacebookNativeBanner();
        insertBanner();

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                showPhoneOrEmail(arrayList.get(position).giftCardType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failure is reported: the daily flag must
                // be 0, today's tasks must be done, points must cover the card, then the field
                // must be non-empty, digits only and a valid phone number.
                if(SharedPrefs.getInteger("is_redeem_today")==0) {

                    if (isAllTaskCompleted()) {
                        // The card cost arrives as a string and is parsed here; with 500 stored
                        // points and a card costing "1000", 500 >= 1000 is false and the
                        // not-enough-points toast shows.
                        if (SharedPrefs.getPoints() >= Integer.parseInt(arrayList.get(selectedPosition).giftCardPoints)) {


                            if (!validations.isEmpty(binding.edtPhoneNumber)) {
                                if (TextUtils.isDigitsOnly(binding.edtPhoneNumber.getText()) && validations.isValidPhoneNumber(binding.edtPhoneNumber)) {
                                    // The phone text is sent as the phone-or-email value whatever
                                    // the selected card type is.
                                    requestForGiftCardsRedeem(binding.edtPhoneNumber.getText().toString());
                                } else {
                                    new MakeToast(R.string.validPhone);
                                }
                            } else {
                                new MakeToast(R.string.please_fill_all_field);
                            }
                        } else {
                            new MakeToast("You have not enough points for redeem.");
                        }
                    } else {
                        new MakeToast("Please complete the todays all task after you can redeem money.");
                    }
                }else {
                    new MakeToast("You have already Redeem Today. Please try tomorrow.");
                }
            }
        });
    }

    private void requestForGiftCards() {

        // Without a connection no request is made and only a toast is shown.
        if (NayanProject.isNetConnectionAvailable()) {

            showProgressDialog();

            NayanProject
                    .getClient()
                    .create(ApiInterface.class)
                    .getGiftCards("YOUR_API_KEY")
                    .enqueue(new Callback<GiftCardModel>() {
                        @Override
                        public void onResponse(@NonNull Call<GiftCardModel> call, @NonNull Response<GiftCardModel> response) {
                            hideProgressDialog();
                            GiftCardModel giftCardModel = response.body();

                            // A null body or any status other than "ok" (compared
                            // case-insensitively) is treated as failure.
                            if (giftCardModel != null && giftCardModel.status.equalsIgnoreCase("ok")) {
                                if (giftCardModel.moreData != null && giftCardModel.moreData.size() > 0) {
                                    binding.llMain.setVisibility(View.VISIBLE);

                                    // Appends to the list; this runs once from onCreate, so the
                                    // list starts empty.
                                    arrayList.addAll(giftCardModel.moreData);

                                    // Shows the locally stored point total, not a value from this
                                    // response.
                                    binding.tvTotalPoints.setText("Available Points : " + SharedPrefs.getPoints());
                                    adapter = new GiftCardSpinnerAdapter(RedeemRewardActivity.this, arrayList);
                                    binding.spinner.setAdapter(adapter);

                                } else {
                                    new MakeToast("No Data Available");
                                }
                            } else {
                                new MakeToast(getString(R.string.label_please_try_again_later));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<GiftCardModel> call, @NonNull Throwable t) {
                            hideProgressDialog();
                            // On failure only a toast appears; llMain stays hidden, so the form is
                            // never shown.
                            new MakeToast("Failed");
                        }
                    });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    private void showPhoneOrEmail(String giftCardName) {
        // Stored lower-cased; any type other than paytm or paypal leaves the previous hint in
        // place.
        cardType = giftCardName.toLowerCase();
        if (cardType.equalsIgnoreCase("paytm")) {
            binding.edtPhoneNumber.setHint(R.string.hint_enter_your_paytm_phone_number);
        } else if (cardType.equalsIgnoreCase("paypal")) {
            binding.edtPhoneNumber.setHint(R.string.label_enter_your_paypal_id);
        }
    }

    private void requestForGiftCardsRedeem(String phoneOrEmail) {

        if (NayanProject.isNetConnectionAvailable()) {

            // A dialog local to this request, cancelled on both the response and the failure path.
            final CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");

            // Sends the chosen card's id, the entered value, and the user, device and IMEI ids
            // saved in SharedPrefs at registration.
            NayanProject
                    .getClient()
                    .create(ApiInterface.class)
                    .sendGiftCardRedeem("YOUR_API_KEY",
                            arrayList.get(selectedPosition).giftCardId,
                            phoneOrEmail,
                            SharedPrefs.getString("user_id"),
                            SharedPrefs.getString("user_device_id"),
                            SharedPrefs.getString("user_imei_number")
                    )
                    .enqueue(new Callback<SuccessModel>() {
                        @Override
                        public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                            progressDialog.cancel();
                            SuccessModel successModel = response.body();

                            if (successModel != null && successModel.status.equalsIgnoreCase("ok")) {

                                // The server's userEarnedPoints replaces the stored total; the
                                // card cost is not subtracted locally.
                                SharedPrefs.setPoints(Integer.parseInt(successModel.userEarnedPoints));
                                // With the flag at 1, every later submit stops at the
                                // already-redeemed toast for as long as the flag stays 1.
                                SharedPrefs.putInteger("is_redeem_today",1);

                                // The label shows the new total just before finish closes the
                                // screen.
                                binding.tvTotalPoints.setText("Total Points : " + SharedPrefs.getPoints());
                                new MakeToast("Redeem successfully");

                                finish();


                            } else {

                                new MakeToast(getString(R.string.label_please_try_again_later));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SuccessModel> call, @NonNull Throwable t) {
                            progressDialog.cancel();
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        }
                    });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }


    /**
     * Replaces llContain's layout params with match-parent ones whose only margin is at the
     * bottom, in pixels: 180 leaves space for the bottom-aligned banner in rlContainer, and 0
     * leaves none.
     */
    private void setMargin(int margin) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, margin);
        binding.llContain.setLayoutParams(params);
    }

    private void loadFacebookNativeBanner() {
        setMargin(0);
        // rlContainer2 holds the native banner; it is shown before loading and hidden again in
        // onError, so no empty slot remains.
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer.removeAllViews();

        // Ad unit alternates between two ids by user id parity
        String adUnitId = Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0 ? SharedPrefs.getString("facebook_native_banner2") : SharedPrefs.getString("facebook_native_banner1");
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, adUnitId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                binding.rlContainer2.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks for any ad object other than the one created here.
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
        });
        // Loading is asynchronous; the views are built only in onAdLoaded.
        nativeBannerAd.loadAd();
    }


    /**
     * Called only from insertBanner's error callback as the AdMob fallback; it clears rlContainer
     * first, so the failed Facebook view is replaced rather than stacked.
     */
    private void loadBanner() {
        setMargin(180);
        binding.rlContainer.removeAllViews();
        // Same parity rule as the other ad units: user id "7" gives 7 % 2 = 1 and uses banner1,
        // while "8" gives 0 and uses banner2.
        String adUnitId = Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0 ? SharedPrefs.getString("banner2") : SharedPrefs.getString("banner1");
        final AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(adUnitId);
        mAdView.loadAd(adRequest);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned to the container's bottom, matching the 180 margin set above.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(mAdView, adParams);
    }

    private void insertBanner() {
        setMargin(180);
        binding.rlContainer.removeAllViews();
        String adUnitId = Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0 ? SharedPrefs.getString("facebook_banner2") : SharedPrefs.getString("facebook_banner1");

        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, adUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Falls back to the AdMob banner when the Facebook banner fails
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
                loadBanner();
            }
        });
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The view is added before it loads, so if it fails, loadBanner's removeAllViews swaps it
        // out.
        binding.rlContainer.addView(adView, adParams);
        adView.loadAd();

    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Drops any earlier view registration before binding the ad to a newly inflated layout.
        nativeBannerAd.unregisterView();

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated against rlContainer2 only for its layout params (attachToRoot false), then
        // added explicitly with top alignment.
        LinearLayout adView = (LinearLayout) layoutInflater.inflate(R.layout.native_banner_ad_unit, binding.rlContainer2, false);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, adParams);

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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are registered as clickable views.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }
}
