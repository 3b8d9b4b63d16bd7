/*
 * Signs a user in. The login button checks connectivity and both fields, then callLogInApi sends
 * the phone number, the password, ANDROID_ID and the IMEI in one asynchronous request. A progress
 * dialog covers the request and is cancelled on every outcome, including the early return when
 * READ_PHONE_STATE is not yet granted. For an accepted, active account, the response's user fields
 * are written to SharedPrefs, where MenuActivity and MoreAppsActivity later read them, and
 * HomeActivity replaces the whole task. Every other outcome ends in a toast. The footer layout
 * leads to RegistrationActivity instead.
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
import com.selmetix.blow.databinding.ActivityLoginBinding;
import com.selmetix.blow.models.UserModel;
import com.selmetix.blow.utils.CustomProgressDialog;
import com.selmetix.blow.utils.MakeToast;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.utils.Validations;
import com.selmetix.blow.wsutils.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    /**
     * Generated binding for activity_login, set once in onCreate. Both click handlers use it, and
     * callLogInApi reads the typed phone number and password from it when building the request.
     */
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NayanProject.isNetConnectionAvailable()) {
                    Validations validations = new Validations();
                    // The checks run in a fixed order and only the first failure is reported: an
                    // empty field comes before a bad phone number, which comes before a bad
                    // password. For example, a valid phone with an empty password shows the
                    // fill-all-fields toast, not the password toast.
                    if (validations.isEmpty(binding.edtPhoneNumber) || validations.isEmpty(binding.edtPassword)) {
                        new MakeToast(R.string.please_fill_all_field);
                    } else {
                        if (validations.isValidPhoneNumber(binding.edtPhoneNumber)) {
                            if (validations.isValidPassword(binding.edtPassword)) {
                                callLogInApi();
                            } else {
                                new MakeToast(R.string.more_then_5);
                            }
                        } else {
                            new MakeToast(R.string.validPhone);
                        }
                    }
                } else {
                    new MakeToast(R.string.label_check_internet);
                }
            }
        });

        // Tapping the footer goes to registration with no connectivity or field checks.
        binding.llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveNextActivity(LoginActivity.this, RegistrationActivity.class);
            }
        });
    }

    /**
     * Connectivity is checked again here, so the method can also be called on its own. Offline, it
     * only shows a toast and never opens the dialog.
     */
    private void callLogInApi() {
        if (NayanProject.isNetConnectionAvailable()) {
            final CustomProgressDialog customProgressDialog = new CustomProgressDialog();
            customProgressDialog.show(getSupportFragmentManager(), "tag");
            // device id
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs READ_PHONE_STATE and throws SecurityException without it, so
            // without the permission the dialog closes, the permission is asked for and the user
            // logs in again once it is granted.
            if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                customProgressDialog.cancel();
                ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                return;
            }
            String imeiNumber = telephonyManager.getDeviceId();
            // An IMEI that is not reported is sent as an empty string, so the request never
            // carries a null identifier.
            if (TextUtils.isEmpty(imeiNumber)) {
                imeiNumber = "";
            }

            // A new Retrofit service is created from the shared client on every login. The API
            // key, typed phone, typed password, ANDROID_ID and IMEI are passed to login in that
            // order.
            ApiInterface apiInterface = NayanProject.getClient().create(ApiInterface.class);
            Call<UserModel> call = apiInterface.login("YOUR_API_KEY",
                    binding.edtPhoneNumber.getText().toString(), binding.edtPassword.getText().toString(),
                    androidId, imeiNumber
            );
            // Retrofit's enqueue runs the request off the main thread and delivers onResponse or
            // onFailure back on it, so the callbacks can touch views and start activities
            // directly.
            call.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    customProgressDialog.cancel();
                    // body() is null when the server answers with a non-success HTTP code. That
                    // case is shown as a temporary failure, not as bad credentials.
                    UserModel userModel = response.body();
                    if (userModel != null) {
                        // Both a status other than "ok" (compared ignoring case) and a missing
                        // data object are reported as a wrong number or password.
                        if (userModel.status.equalsIgnoreCase("ok")) {
                            // Inside an accepted response, a user_status of "0" stops the login
                            // before any preference is written.
                            if (userModel.data != null) {
                                // check user status
                                if (userModel.data.user_status.equalsIgnoreCase("0")) {
                                    // account deactivated
                                    new MakeToast(getString(R.string.label_account_deactivated));
                                } else {
                                    // save user details
                                    SharedPrefs.putString("user_id", userModel.data.user_id);
                                    // Other screens read these keys back: the menu header uses the
                                    // phone number and referral code, later API calls use user_id,
                                    // the device id and the IMEI, and the ad loaders use the
                                    // parity of user_id.
                                    SharedPrefs.putString("user_phone_number", userModel.data.user_phone_number);
                                    SharedPrefs.putString("user_referral_code", userModel.data.user_referral_code);
                                    SharedPrefs.putString("user_device_id", userModel.data.user_device_id);
                                    SharedPrefs.putString("user_imei_number", userModel.data.user_imei_number);
                                    SharedPrefs.putString("user_status", userModel.data.user_status);
                                    SharedPrefs.putString("user_create_date", userModel.data.user_create_date);
                                    // NEW_TASK together with CLEAR_TASK empties the back stack, so
                                    // pressing Back in HomeActivity does not return to this login
                                    // screen.
                                    startActivity(new Intent(LoginActivity.this, HomeActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                }
                            } else {
                                new MakeToast(getString(R.string.lable_invalid_num_pass));
                            }
                        } else {
                            new MakeToast(getString(R.string.lable_invalid_num_pass));
                        }
                    } else {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                    // Network and conversion errors arrive here. The dialog is cancelled first, so
                    // it never outlives the request.
                    customProgressDialog.cancel();
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }
}
