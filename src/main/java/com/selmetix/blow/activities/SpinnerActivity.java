/*
 * Spins a wheel image with a randomised rotate animation until the task's limit is reached,
 * counting only spins that have finished. State lives in count, limit and isSpinning. The button
 * starts a spin only when no spin is running and count is below limit. The end of each animation
 * updates the count, and when the limit is reached it asks the server for the task's points. On
 * success the new total and the task's flag go to SharedPrefs and the screen closes.
 */
package com.selmetix.blow.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.selmetix.blow.NayanProject;
import com.selmetix.blow.R;
import com.selmetix.blow.databinding.ActivitySpinnerBinding;
import com.selmetix.blow.models.SuccessModel;
import com.selmetix.blow.utils.MakeToast;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.wsutils.ApiInterface;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One spin task from SpinListActivity ("SpinType" task1, task2 or task3). Each press spins the
 * wheel once; when the task's limit is reached its points are claimed and its flag is set, so the
 * task shows locked on return.
 */
public class SpinnerActivity extends BaseActivity {
    private ActivitySpinnerBinding binding;
    /**
     * The server's name for the task: "Spin", "Spin1" or "Spin2". Its flag is "is_" + type and
     * its limit type + "_limit".
     */
    private String type;
    /**
     * count starts at 0 each time the screen is created. limit is read from SharedPrefs once, in
     * onCreate.
     */
    private int count, limit;
    /**
     * Blocks a second spin from starting while the animation is still running.
     */
    private boolean isSpinning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_spinner);
        String spinType = getIntent().getStringExtra("SpinType");
        // Any extra other than "task2" or "task3", including a missing one, means task 1.
        int task = "task3".equals(spinType) ? 3 : "task2".equals(spinType) ? 2 : 1;
        // Task 1 maps to Spin, task 2 to Spin1 and task 3 to Spin2.
        type = task == 1 ? "Spin" : "Spin" + (task - 1);
        limit = SharedPrefs.getInteger(type + "_limit");
        binding.tvTitle.setText(getString(R.string.label_spin_task, task));
        binding.tvCount.setText(count + "/" + limit);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a limit of 0 this test never passes, so the wheel never spins.
                if (!isSpinning && count < limit) {
                    spin();
                }
            }
        });
    }

    private void spin() {
        isSpinning = true;
        // A random end angle of 720 to 1079 degrees gives two full turns and up to almost one
        // more. The wheel turns about its centre and stops at a random angle.
        RotateAnimation rotate = new RotateAnimation(0, 720 + new Random().nextInt(360),
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1500);
        // Keeps the wheel at its final angle after the animation instead of snapping back to the
        // start.
        rotate.setFillAfter(true);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isSpinning = false;
                // The count rises only when the animation ends, so the display shows finished
                // spins; for example 3/5 after three spins.
                count++;
                binding.tvCount.setText(count + "/" + limit);
                // The claim is sent once, when count reaches limit. After that, button presses do
                // nothing because count < limit no longer holds.
                if (count >= limit) {
                    requestForSpinPoint();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.ivWheel.startAnimation(rotate);
    }

    private void requestForSpinPoint() {
        if (NayanProject.isNetConnectionAvailable()) {
            showProgressDialog();
            NayanProject.getClient().create(ApiInterface.class).gamePoints("YOUR_API_KEY", type,
                    SharedPrefs.getString("user_id"),
                    SharedPrefs.getString("user_device_id"),
                    SharedPrefs.getString("user_imei_number")
            ).enqueue(new Callback<SuccessModel>() {
                @Override
                public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                    hideProgressDialog();
                    SuccessModel model = response.body();
                    if (model != null && model.status.equalsIgnoreCase("ok")) {
                        SharedPrefs.setPoints(Integer.parseInt(model.userEarnedPoints));
                        // The flag is set only on success, so the task shows locked when the user
                        // comes back.
                        SharedPrefs.putInteger("is_" + type, 1);
                        // Closing the screen returns the user to the screen that started it.
                        finish();
                    } else {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SuccessModel> call, @NonNull Throwable t) {
                    hideProgressDialog();
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }
}
