/*
 * Shows a terms-and-conditions screen: it fetches a list of items over Retrofit and shows them in
 * a RecyclerView, or a no-data label when the list is empty. Alongside the list it fills two ad
 * slots. The top slot holds a Facebook native banner. The bottom slot holds a Facebook banner, and
 * an AdMob banner replaces it if that banner fails. The ad units for all three ads are read from
 * SharedPrefs, and the user id's parity picks between the "1" and "2" keys. Data binding supplies
 * every view reference.
 */
package com.selmetix.blow.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selmetix.blow.NayanProject;
import com.selmetix.blow.R;
import com.selmetix.blow.adapters.TermsConditionAdapter;
import com.selmetix.blow.databinding.ActivityTermsConditionBinding;
import com.selmetix.blow.models.TandQModel;
import com.selmetix.blow.utils.MakeToast;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.wsutils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsConditionActivity extends BaseActivity {
    private ActivityTermsConditionBinding binding;

    /**
     * Backing list handed to the adapter. It is created empty in init before the request, so the
     * single addAll in onResponse fills it from nothing.
     */
    private ArrayList<TandQModel.DataItem> arrayList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_condition);
        init();
    }

    /**
     * Order matters here. loadFacebookNativeBanner sets the content's bottom margin to 0, then
     * insertBanner sets it to 180. The margin stays at 180 unless a later callback changes it.
     */
    private void init() {
        arrayList = new ArrayList<>();
        requestForTermCondition();

        loadFacebookNativeBanner();
        insertBanner();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestForTermCondition() {

        // With no connection no request is sent and no progress dialog is shown; only the toast
        // appears.
        if (NayanProject.isNetConnectionAvailable()) {
            showProgressDialog();
            NayanProject.getClient().create(ApiInterface.class).

                    getTermandCondition("YOUR_SECRET_KEY").enqueue(new Callback<TandQModel>() {
                @Override
                public void onResponse(@NonNull Call<TandQModel> call, @NonNull Response<TandQModel> response) {
                    hideProgressDialog();
                    TandQModel termsModel = response.body();

                    // status is compared case-insensitively, so "OK" is accepted too. A null body,
                    // for example on an HTTP error response, falls through to the retry toast.
                    if (termsModel != null && termsModel.status.equalsIgnoreCase("ok")) {
                        // A null or empty data list hides the RecyclerView and shows the no-data
                        // label instead.
                        if (termsModel.data != null && termsModel.data.size() > 0) {
                            binding.tvNoData.setVisibility(View.GONE);
                            binding.rvFaq.setVisibility(View.VISIBLE);
                            arrayList.addAll(termsModel.data);
                            binding.rvFaq.setLayoutManager(new LinearLayoutManager(TermsConditionActivity.this));
                            TermsConditionAdapter termsAdapter = new TermsConditionAdapter(TermsConditionActivity.this, arrayList);
                            binding.rvFaq.setAdapter(termsAdapter);
                        } else {
                            binding.rvFaq.setVisibility(View.GONE);
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {

                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TandQModel> call, @NonNull Throwable t) {
                    // The dialog is hidden on both callbacks so it never outlives the request.
                    hideProgressDialog();
                    new MakeToast("Failed");
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Replaces llContain's layout params with match-parent ones whose only margin is at the
     * bottom. setMargins takes pixels, so 180 reserves a fixed pixel band for the bottom banner.
     */
    private void setMargin(int margin) {
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        param.setMargins(0, 0, 0, margin);
        binding.llContain.setLayoutParams(param);
    }

    /**
     * AdMob fallback, reached only from the Facebook banner's onError.
     */
    private void loadBanner() {
        setMargin(180);
        // Clearing first removes the failed Facebook banner, so the two banners never sit in the
        // slot together.
        binding.rlContainer.removeAllViews();
        // ad unit is chosen by the parity of the user id
        String bannerID;
        // The stored user_id must parse as an integer. For example "7" gives 7 % 2 = 1, so banner1
        // is used, and "4" gives 0, so banner2 is used.
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            bannerID = SharedPrefs.getString("banner2");
        } else {
            bannerID = SharedPrefs.getString("banner1");
        }

        AdRequest mAdRequest = new AdRequest.Builder().build();
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bannerID);
        mAdView.loadAd(mAdRequest);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the banner to the bottom of rlContainer, under the space that setMargin left free.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(mAdView, layoutParams);
    }

    /**
     * Puts a 50dp Facebook banner in the bottom slot. The listener is attached and the view added
     * before loadAd, so an error can hand over to loadBanner.
     */
    private void insertBanner() {
        setMargin(180);
        binding.rlContainer.removeAllViews();
        String banner_place_id;
        // Same parity rule as loadBanner, applied to the facebook_banner1 and facebook_banner2
        // keys.
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            banner_place_id = SharedPrefs.getString("facebook_banner2");
        } else {
            banner_place_id = SharedPrefs.getString("facebook_banner1");
        }
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, banner_place_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // fall back to the AdMob banner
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

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, layoutParams);

        adView.loadAd();

    }

    /**
     * Requests a native banner for the top slot rlContainer2. The slot is made visible and emptied
     * now, then hidden again if the ad fails to load.
     */
    private void loadFacebookNativeBanner() {
        setMargin(0);
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
        String banner_place_id;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            // Same parity choice: an even user id uses facebook_native_banner2 and an odd one uses
            // facebook_native_banner1.
            banner_place_id = SharedPrefs.getString("facebook_native_banner2");
        } else {
            banner_place_id = SharedPrefs.getString("facebook_native_banner1");
        }
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, banner_place_id);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.rlContainer2.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks for any other ad object, so only this request fills the
                // slot.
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

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Drops any earlier view registration before the ad is bound to a freshly inflated layout.
        nativeBannerAd.unregisterView();
        // Inflated with attachToRoot false so the RelativeLayout params below, aligned to the top,
        // apply when it is added.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_unit, binding.rlContainer2, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, layoutParams);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // Index 0 places the AdChoices view first inside its container.
        adChoicesContainer.addView(adChoicesView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the call-to-action button react to taps; the other texts and the icon
        // do not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The icon view is passed to the SDK, which fills it with the ad's icon when the views are
        // registered.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }
}
