/*
 * Fetches the wallet breakdown once each time the screen is created and fills five text views from
 * it, each through its own format string. A progress dialog covers the request. If the body is
 * missing or rejected, or the call fails, only a toast shows and the views keep their layout text.
 * Without a network no request is sent.
 */
package com.selmetix.blow.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.selmetix.blow.NayanProject;
import com.selmetix.blow.R;
import com.selmetix.blow.databinding.ActivityWalletBinding;
import com.selmetix.blow.models.WalletPointModel;
import com.selmetix.blow.utils.MakeToast;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.wsutils.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's points from the server, by the way they were earned.
 */
public class WalletActivity extends BaseActivity {
    private ActivityWalletBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs each time the activity is created, for example again after a configuration change
        // recreates it.
        requestForWallet();
    }

    private void requestForWallet() {
        if (NayanProject.isNetConnectionAvailable()) {
            showProgressDialog();
            NayanProject.getClient().create(ApiInterface.class).getWalletPoints("YOUR_API_KEY",
                    SharedPrefs.getString("user_id"),
                    SharedPrefs.getString("user_device_id"),
                    SharedPrefs.getString("user_imei_number")
            ).enqueue(new Callback<WalletPointModel>() {
                @Override
                public void onResponse(@NonNull Call<WalletPointModel> call, @NonNull Response<WalletPointModel> response) {
                    hideProgressDialog();
                    WalletPointModel wallet = response.body();
                    // The status is compared without case, so both "ok" and "OK" are accepted.
                    if (wallet != null && wallet.status.equalsIgnoreCase("ok")) {
                        // Each point value is inserted into its own label format before it is
                        // shown.
                        binding.tvJoinPoints.setText(getString(R.string.label_join_points, wallet.joinPoints));
                        binding.tvTaskPoints.setText(getString(R.string.label_task_points, wallet.taskPoints));
                        binding.tvReferralPoints.setText(getString(R.string.label_referral_points, wallet.referralPoints));
                        binding.tvMoreAppsPoints.setText(getString(R.string.label_more_apps_points, wallet.moreAppsPoint));
                        binding.tvEntertainmentPoints.setText(getString(R.string.label_entertainment_points, wallet.entertainmentPoint));
                    } else {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WalletPointModel> call, @NonNull Throwable t) {
                    hideProgressDialog();
                    // On a failed call the views keep the text they had in the layout.
                    new MakeToast("Failed");
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }
}
