/*
 * Collects a phone number, password, confirmation and a referral code, validates them locally, and
 * registers the user with the server. The sign-up click runs the checks in order and then calls
 * callRegistrationApi. That method gathers the Android ID and IMEI, asking for phone-state
 * permission first if needed, and posts everything. On a usable response it saves the user's ids
 * and profile fields in SharedPrefs, where other screens such as the redeem request read them, and
 * opens HomeActivity in a fresh task.
 */
package com.selmetix.blow.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.selmetix.blow.NayanProject;
import com.selmetix.blow.R;
import com.selmetix.blow.databinding.ActivityRegistrationBinding;
import com.selmetix.blow.models.UserModel;
import com.selmetix.blow.utils.CustomProgressDialog;
import com.selmetix.blow.utils.MakeToast;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.utils.Validations;
import com.selmetix.blow.wsutils.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends BaseActivity {
    private ActivityRegistrationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration);

        binding.btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks stop at the first failure and show only its message: connection, all
                // three required fields non-empty, phone format, password rule, then matching
                // confirmation; the referral field is never checked.
                if (NayanProject.isNetConnectionAvailable()) {

                    Validations validations = new Validations();
                    if (!validations.isEmpty(binding.edtPhoneNumber) && !validations.isEmpty(binding.edtPassword) && !validations.isEmpty(binding.edtConfirmPassword)) {
                        if (validations.isValidPhoneNumber(binding.edtPhoneNumber)) {
                            if (validations.isValidPassword(binding.edtPassword)) {
                                if (validations.isSamePassword(binding.edtPassword, binding.edtConfirmPassword)) {
                                    callRegistrationApi();
                                } else {
                                    new MakeToast(R.string.passNotMatch);
                                }
                            } else {
                                new MakeToast(R.string.more_then_5);
                            }
                        } else {
                            new MakeToast(R.string.validPhone);
                        }
                    } else {
                        new MakeToast(R.string.please_fill_all_field);
                    }
                } else {
                    new MakeToast(R.string.label_check_internet);
                }
            }
        });

        // Closes this screen, returning to whatever activity is below it in the stack.
        binding.llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void callRegistrationApi() {
        if (NayanProject.isNetConnectionAvailable()) {

            final CustomProgressDialog progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "tag");

            String androidId = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // A null or empty Android ID is sent as an empty string.
            androidId = TextUtils.isEmpty(androidId) ? "" : androidId;

            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the dialog is dismissed, the permission is requested with
            // request code 1, and nothing is sent; registration only goes ahead on a later sign-up
            // tap made while the permission is held.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                progressDialog.cancel();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                return;
            }
            // getDeviceId relies on the permission checked above; a null or empty result is sent
            // as an empty string.
            String imeiNumber = telephonyManager.getDeviceId();
            imeiNumber = TextUtils.isEmpty(imeiNumber) ? "" : imeiNumber;

            // Argument order in the call is phone, referral, password, Android ID, IMEI.
            NayanProject
                    .getClient()
                    .create(ApiInterface.class)
                    .register("YOUR_API_KEY", binding.edtPhoneNumber.getText().toString(), binding.edtRefer.getText().toString(),
                            binding.edtPassword.getText().toString(),
                            androidId,
                            imeiNumber)
                    .enqueue(new Callback<UserModel>() {
                        @Override
                        public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                            progressDialog.cancel();

                            UserModel userModel = response.body();

                            // Outcomes by case: a null body gives the try-again toast; a status
                            // other than "ok" is reported as already registered; missing data
                            // gives try-again; user_status "0" means deactivated and nothing is
                            // stored; anything else saves the user and continues.
                            if (userModel != null) {
                                if (userModel.status.equalsIgnoreCase("ok")) {
                                    if (userModel.data != null) {
                                        if (userModel.data.user_status.equalsIgnoreCase("0")) {
                                            new MakeToast(getString(R.string.label_account_deactivated));
                                        } else {
                                            // These keys are read elsewhere: user_id,
                                            // user_device_id and user_imei_number go with redeem
                                            // requests, and user_id's parity picks the ad units.
                                            SharedPrefs.putString("user_id", userModel.data.user_id);
                                            SharedPrefs.putString("user_phone_number", userModel.data.user_phone_number);
                                            SharedPrefs.putString("user_referral_code", userModel.data.user_referral_code);
                                            SharedPrefs.putString("user_device_id", userModel.data.user_device_id);
                                            SharedPrefs.putString("user_imei_number", userModel.data.user_imei_number);
                                            SharedPrefs.putString("user_status", userModel.data.user_status);
                                            SharedPrefs.putString("user_create_date", userModel.data.user_create_date);

                                            // NEW_TASK with CLEAR_TASK removes this and every
                                            // earlier activity, so Back from home does not return
                                            // to registration.
                                            startActivity(new Intent(RegistrationActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        }
                                    } else {
                                        new MakeToast(getString(R.string.label_please_try_again_later));
                                    }
                                } else {
                                    new MakeToast(getString(R.string.label_you_have_already_register));
                                }
                            } else {
                                new MakeToast(getString(R.string.label_please_try_again_later));
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                            progressDialog.cancel();
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        }
                    });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }
}
