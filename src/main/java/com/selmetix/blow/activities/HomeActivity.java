/*
 * Builds the home list in three groups: the game labels from home_games, then twenty-five numbered
 * click tasks, then the home_more labels. A tapped position is mapped back to its group through
 * the offsets games and more. Each time the screen resumes it takes one of three paths: it claims
 * the click task last started, claims a promoted app the user installed, or otherwise reloads the
 * settings. Claims and settings go through the shared Retrofit client, whose callbacks run on the
 * main thread. saveSettings copies a settings response into SharedPrefs by reflection over the
 * public fields of both classes.
 */
package com.selmetix.blow.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.selmetix.blow.NayanProject;
import com.selmetix.blow.R;
import com.selmetix.blow.adapters.HomeAdapter;
import com.selmetix.blow.databinding.ActivityHomeBinding;
import com.selmetix.blow.interfaces.ItemClickListner;
import com.selmetix.blow.models.GetPointsModel;
import com.selmetix.blow.models.SuccessModel;
import com.selmetix.blow.utils.CommonUtils;
import com.selmetix.blow.utils.DialogUtils;
import com.selmetix.blow.utils.MakeToast;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.wsutils.ApiInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hub: lists every task, starts its screen, and claims what a click task or an installed app
 * earned when the user comes back. The server's settings are stored each time it comes to the
 * front, since the games read their limits, flags and ad unit ids from SharedPrefs.
 */
public class HomeActivity extends BaseActivity implements ItemClickListner {
    /**
     * Server names that are stored under another key.
     */
    private static final Map<String, String> RENAMED = new HashMap<>();

    static {
        // Keys are the names in GetPointsModel's SerializedName annotations; values are
        // SharedPrefs key constants. saveSettings looks a field up by its server name and writes
        // it under the mapped key.
        RENAMED.put("interstital1", SharedPrefs.userSharedPrefData.interstitial1);
        RENAMED.put("interstital2", SharedPrefs.userSharedPrefData.interstitial2);
        RENAMED.put("interstital3", SharedPrefs.userSharedPrefData.interstitial3);
        RENAMED.put("Flip_toss_limit", SharedPrefs.userSharedPrefData.flip_limit);
        RENAMED.put("is_Flip_toss", SharedPrefs.userSharedPrefData.is_Flip);
        RENAMED.put("appid", SharedPrefs.userSharedPrefData.appId);
    }

    private ActivityHomeBinding binding;
    /**
     * games is the index of the first click task and more the index of the first home_more label;
     * both are set in onCreate. click treats positions 0 to 2 as the games, so its click-task
     * branch lines up only when home_games holds three labels.
     */
    private int games, more;
    /**
     * The click task last started from here, claimed when its ad was clicked.
     */
    private String startedClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        ArrayList<String> labels = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.home_games)));
        games = labels.size();
        // Adds the labels for tasks 1 to 25. The label at games + i - 1 belongs to click task
        // index i - 1.
        for (int i = 1; i <= CLICK_TASKS; i++) {
            labels.add(getString(R.string.label_click_task, i));
        }
        more = labels.size();
        labels.addAll(Arrays.asList(getResources().getStringArray(R.array.home_more)));
        binding.rvHome.setLayoutManager(new LinearLayoutManager(this));
        // This activity is passed as the listener, so a tapped row comes back to click with its
        // position.
        binding.rvHome.setAdapter(new HomeAdapter(this, labels, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A claim is sent only when a click task was started from this screen. The flag is cleared
        // before the request, so a later resume does not send it again.
        if (CommonUtils.isClick && startedClick != null) {
            CommonUtils.isClick = false;
            // The flag to set is "is_" plus the type, for example "is_Click3" for the task whose
            // type is Click3.
            claim(api().gamePoints("YOUR_API_KEY", startedClick, SharedPrefs.getString("user_id"),
                    SharedPrefs.getString("user_device_id"), SharedPrefs.getString("user_imei_number")), "is_" + startedClick);
        } else if (CommonUtils.isMoreApps && getInstalledApp().contains(CommonUtils.moreAppPackageName)) {
            // The install is claimed only once the promoted package is among the installed apps.
            // If it is not installed yet, the flag stays set and settings are reloaded instead, so
            // a later resume checks again.
            CommonUtils.isMoreApps = false;
            claim(api().moreAppsInstall("YOUR_API_KEY", CommonUtils.moreAppPackageName, SharedPrefs.getString("user_id"),
                    SharedPrefs.getString("user_device_id"), SharedPrefs.getString("user_imei_number")), null);
        } else {
            requestForSettings();
        }
    }

    @Override
    public void click(int position) {
        // Example with games = 3 and more = 28: positions 0 to 2 are the games, 3 to 27 are the
        // click tasks, 28 is More apps, 29 is the menu, and any later position opens the terms.
        if (position == 0) {
            moveNextActivity(this, SpinListActivity.class);
        } else if (position == 1) {
            if (!isDone("is_Flip", "Flip_limit", "Flip Toss")) {
                // The toss screen receives the stored TossCount as its "count" extra.
                startActivity(new Intent(this, TossActivity.class).putExtra("count", SharedPrefs.getInteger("TossCount")));
            }
        } else if (position == 2) {
            if (!isDone("is_Smasher", "Smasher_limit", "Smasher")) {
                moveNextActivity(this, SmasherActivity.class);
            }
        } else if (position < more) {
            // Example: position 3 gives n = 0, so type is Click and the name uses number 1.
            // Position 27 gives n = 24, type Click24 and number 25.
            int n = position - games;
            String type = clickType(n);
            String name = getString(R.string.label_click_task, n + 1);
            if (!isDone("is_" + type, type + "_limit", name)) {
                // Recorded so that onResume can claim this task when the user returns.
                startedClick = type;
                startActivity(new Intent(this, ClickActivity.class)
                        .putExtra("type", type)
                        .putExtra("NAME", name)
                        .putExtra("POSITION", n)
                        .putExtra("LIMIT", SharedPrefs.getInteger(type + "_limit")));
            }
        } else if (position == more) {
            moveNextActivity(this, MoreAppsActivity.class);
        } else if (position == more + 1) {
            moveNextActivity(this, MenuActivity.class);
        } else {
            moveNextActivity(this, TermsConditionActivity.class);
        }
    }

    /**
     * A task whose flag is set shows the same "come back tomorrow" dialog as SpinListActivity.
     */
    private boolean isDone(String flag, String limitKey, String name) {
        // A flag of 0 means the task is still open today, so the caller goes ahead and opens it.
        if (SharedPrefs.getInteger(flag) == 0) {
            return false;
        }
        // The message includes the stored limit for the task. The button listener does nothing, so
        // tapping it only closes the dialog.
        DialogUtils.showAlertDialog(this, getString(R.string.app_name), "You have already completed "
                + SharedPrefs.getInteger(limitKey) + " time " + name + ", Please try next day.", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, true);
        return true;
    }

    private ApiInterface api() {
        // Builds a fresh service proxy each time from the one shared Retrofit client.
        return NayanProject.getClient().create(ApiInterface.class);
    }

    /**
     * Stores the new total and, for a task, its flag; then reloads the settings so that they
     * follow the claim.
     */
    private void claim(Call<SuccessModel> call, final String flag) {
        showProgressDialog();
        call.enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                hideProgressDialog();
                SuccessModel model = response.body();
                // The server sends its total as text, so it is parsed to an int before it is
                // stored.
                if (model != null && model.status.equalsIgnoreCase("ok")) {
                    SharedPrefs.setPoints(Integer.parseInt(model.userEarnedPoints));
                    // Installs of promoted apps pass a null flag, so for them only the total is
                    // stored.
                    if (flag != null) {
                        SharedPrefs.putInteger(flag, 1);
                    }
                } else {
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
                // Settings are reloaded after a success and after a rejection, but not when the
                // call itself fails.
                requestForSettings();
            }

            @Override
            public void onFailure(@NonNull Call<SuccessModel> call, @NonNull Throwable t) {
                hideProgressDialog();
                new MakeToast("Failed");
            }
        });
    }

    private void requestForSettings() {
        // With no network, only a toast shows and the stored settings stay as they were.
        if (!NayanProject.isNetConnectionAvailable()) {
            new MakeToast(getString(R.string.label_check_internet));
            return;
        }
        api().getPoints("YOUR_API_KEY", SharedPrefs.getString("user_id"), SharedPrefs.getString("user_device_id"),
                SharedPrefs.getString("user_imei_number")).enqueue(new Callback<GetPointsModel>() {
            @Override
            public void onResponse(@NonNull Call<GetPointsModel> call, @NonNull Response<GetPointsModel> response) {
                GetPointsModel model = response.body();
                if (model != null && model.status.equalsIgnoreCase("ok")) {
                    saveSettings(model);
                } else {
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetPointsModel> call, @NonNull Throwable t) {
                new MakeToast("Failed");
            }
        });
    }

    /**
     * Every server value whose key SharedPrefs.userSharedPrefData names is stored: int flags and
     * the limits and total (sent as text) as ints, the rest as strings.
     */
    static void saveSettings(GetPointsModel model) {
        // First gathers the values of every public field of userSharedPrefData, which are the key
        // names allowed in storage. It then walks GetPointsModel's public fields and stores each
        // one whose key is in that set.
        try {
            Set<Object> keys = new HashSet<>();
            for (Field field : SharedPrefs.userSharedPrefData.class.getFields()) {
                keys.add(field.get(null));
            }
            for (Field field : GetPointsModel.class.getFields()) {
                // Every public field of GetPointsModel must carry SerializedName. Otherwise
                // getAnnotation returns null and calling value() on it throws a
                // NullPointerException.
                String name = field.getAnnotation(SerializedName.class).value();
                // Example: the server name "interstital1" is stored under the value of
                // userSharedPrefData.interstitial1.
                String key = RENAMED.containsKey(name) ? RENAMED.get(name) : name;
                Object value = field.get(model);
                // Fields with keys outside the set are skipped, and so are fields that stay null
                // because the JSON left them out. Values that were not sent keep their earlier
                // stored values.
                if (!keys.contains(key) || value == null) {
                    continue;
                }
                if (value instanceof Integer) {
                    SharedPrefs.putInteger(key, (Integer) value);
                } else if (key.endsWith("_limit") || key.equals(SharedPrefs.userSharedPrefData.total_points)) {
                    SharedPrefs.putInteger(key, Integer.parseInt((String) value));
                } else {
                    SharedPrefs.putString(key, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            // getFields returns only public fields, so access is allowed; the checked exception is
            // rethrown as an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
