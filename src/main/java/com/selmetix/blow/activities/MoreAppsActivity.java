/*
 * Lists other apps fetched from the server and marks the ones already on the device.
 * requestForMoreApps sends the stored user id, device id and IMEI, copies the returned items into
 * arrayList, and sets appInstallCount to "1" for each item whose package matches an installed
 * package. It then hands the list to MoreAppsAdapters, which reports taps back through click. A
 * tap opens the app's store link. For an app not yet installed, the tap also records the package
 * in CommonUtils and closes the screen. onCreate resets those CommonUtils fields each time the
 * screen opens.
 */
package com.selmetix.blow.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selmetix.blow.NayanProject;
import com.selmetix.blow.R;
import com.selmetix.blow.adapters.MoreAppsAdapters;
import com.selmetix.blow.databinding.ActivityMoreAppsBinding;
import com.selmetix.blow.interfaces.ItemClickListner;
import com.selmetix.blow.models.MoreAppsModel;
import com.selmetix.blow.utils.CommonUtils;
import com.selmetix.blow.utils.MakeToast;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.wsutils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreAppsActivity extends BaseActivity implements ItemClickListner {

    /**
     * Generated binding for activity_more_apps. The list, the empty-state text and both ad
     * containers are reached through it.
     */
    private ActivityMoreAppsBinding binding;
    /**
     * Backing list for the adapter, which receives this same instance, so click(pos) can index it
     * with the adapter's position. Items are added with addAll when a response arrives.
     */
    private ArrayList<MoreAppsModel.MoreDataItem> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_apps);
        arrayList = new ArrayList<>();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reset on every visit, so a value set by a tap during an earlier visit is not carried
        // into this one.
        CommonUtils.isMoreApps = false;
        CommonUtils.moreAppPackageName = "";
        // Load Banners
        loadFacebookNativeBanner();
        insertBanner();
        requestForMoreApps();
    }

    /**
     * Replaces llContain's layout params with full-size ones whose bottom margin is margin, leaving
     * room for the bottom banner.
     */
    private void setMargin(int margin) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, margin);
        binding.llContain.setLayoutParams(layoutParams);
    }

    /**
     * Fetches the app list for the stored user. Offline, it only shows a toast. Otherwise a
     * progress dialog is shown and the request is queued; both callbacks hide the dialog before
     * doing anything else.
     */
    private void requestForMoreApps() {
        if (NayanProject.isNetConnectionAvailable()) {
            showProgressDialog();
            ApiInterface apiInterface = NayanProject.getClient().create(ApiInterface.class);
            Call<MoreAppsModel> call = apiInterface.getMoreApps(
                    "YOUR_API_KEY",
                    SharedPrefs.getString("user_id"),
                    SharedPrefs.getString("user_device_id"),
                    SharedPrefs.getString("user_imei_number")
            );
            call.enqueue(new Callback<MoreAppsModel>() {
                @Override
                public void onResponse(@NonNull Call<MoreAppsModel> call, @NonNull Response<MoreAppsModel> response) {
                    // The dialog is hidden before the body is inspected, so it closes on every
                    // response, including one with a null body.
                    hideProgressDialog();
                    MoreAppsModel moreAppsModel = response.body();
                    if (moreAppsModel != null) {
                        if (moreAppsModel.status.equalsIgnoreCase("ok")) {
                            // A null or empty moreData list shows the no-data text instead of the
                            // list. The list is made visible only when at least one item arrived.
                            if (moreAppsModel.moreData != null && moreAppsModel.moreData.size() > 0) {
                                binding.rvMoreApps.setVisibility(View.VISIBLE);
                                binding.tvNoData.setVisibility(View.GONE);
                                arrayList.addAll(moreAppsModel.moreData);

                                // Each item is compared with each installed package, ignoring
                                // case. A match sets appInstallCount to "1", and items without a
                                // match keep the server's value. For example, an item with package
                                // COM.EXAMPLE.APP matches com.example.app on the device.
                                ArrayList<String> installedPackages = getInstalledApp();
                                for (int i = 0; i < arrayList.size(); i++) {
                                    for (int j = 0; j < installedPackages.size(); j++) {
                                        if (arrayList.get(i).appPackageName.equalsIgnoreCase(installedPackages.get(j))) {
                                            arrayList.get(i).appInstallCount = "1";
                                        }
                                    }
                                }

                                // The adapter is created only after the install marks are set, so
                                // it sees the final appInstallCount values. This activity is
                                // passed as its click listener.
                                binding.rvMoreApps.setLayoutManager(new LinearLayoutManager(MoreAppsActivity.this));
                                binding.rvMoreApps.setAdapter(new MoreAppsAdapters(MoreAppsActivity.this, arrayList, MoreAppsActivity.this));
                            } else {
                                // show no single data
                                binding.rvMoreApps.setVisibility(View.GONE);
                                binding.tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // please try again later
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        }
                    } else {
                        // please try again later
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MoreAppsModel> call, @NonNull Throwable t) {
                    hideProgressDialog();
                    // Network or conversion failures show a fixed "Failed" text rather than a
                    // string resource.
                    new MakeToast("Failed");
                }
            });
        } else {
            // Check internet
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * appInstallCount must parse as an integer. A value above zero means installed: the store link
     * opens and this screen stays open. Any other value means not installed: isMoreApps is set to
     * true and the package name is saved before the store opens, and then the screen finishes. For
     * example, an item marked "1" during the response takes the first branch.
     */
    @Override
    public void click(int pos) {
        if (Integer.parseInt(arrayList.get(pos).appInstallCount) > 0) {
            CommonUtils.isMoreApps = false;
            openPlayStoreApplication(arrayList.get(pos).appLink);
        } else {
            CommonUtils.isMoreApps = true;
            CommonUtils.moreAppPackageName = arrayList.get(pos).appPackageName;
            openPlayStoreApplication(arrayList.get(pos).appLink);
            finish();
        }
    }

    /**
     * Fallback for the bottom slot, reached from insertBanner's onError. It removes the failed
     * Facebook banner from rlContainer and adds a Google banner pinned to the bottom, with the 180
     * margin kept for it.
     */
    private void loadBanner() {
        setMargin(180);
        binding.rlContainer.removeAllViews();
        String adUnitId;
        // user_id must be an integer string, because parseInt throws otherwise. For example, "8"
        // is even and selects banner2.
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
     * First choice for the bottom slot. It empties rlContainer and adds a 50dp Facebook banner,
     * chosen by user_id parity, pinned to the bottom before loadAd starts. If the banner fails,
     * loadBanner replaces it.
     */
    private void insertBanner() {
        String bannerId;
        setMargin(180);
        binding.rlContainer.removeAllViews();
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
     * Same top-slot loader as on the menu screen, except that rlContainer2 is emptied first, so a
     * repeated call does not stack banners.
     */
    private void loadFacebookNativeBanner() {
        setMargin(0);
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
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
                // Only the ad created in this call is rendered; callbacks for any other Ad object
                // are ignored.
                if (nativeBannerAd != ad) {
                    return;
                } else {
                    inflateAd(nativeBannerAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Clicking the native banner closes this screen.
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
     * binding. The inflated unit is added with top-aligned params, filled with the advertiser
     * name, social context, sponsored label and call-to-action text, and then bound to the ad with
     * the icon view and the listed clickable views.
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
        // INVISIBLE rather than GONE keeps the button's space when there is no call to action.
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
}
