package com.selmetix.blow.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmetix.blow.R;
import com.selmetix.blow.utils.CustomProgressDialog;
import com.selmetix.blow.utils.SharedPrefs;

import java.util.ArrayList;

/**
 * What every screen shares: moving between screens, the progress dialog, the daily task check and
 * the ad margin.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Every daily task flag that must be set before points can be redeemed.
     */
    private static final String[] DAILY_TASKS = {"is_Spin", "is_Spin1", "is_Spin2", "is_Flip", "is_Smasher"};
    /**
     * The number of click tasks. clickType(0) to clickType(24) name them, and HomeActivity lists
     * one row for each.
     */
    static final int CLICK_TASKS = 25;

    private CustomProgressDialog progressDialog;

    public void moveNextActivity(Activity activity, Class<? extends Activity> next) {
        activity.startActivity(new Intent(activity, next));
    }

    /**
     * Opens the screen as the only one in a new task.
     */
    public void openActivity(Activity activity, Class<? extends Activity> next) {
        activity.startActivity(new Intent(activity, next).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public void showProgressDialog() {
        // A dialog still showing is cancelled first, so two never stack and none is left without a
        // reference.
        hideProgressDialog();
        progressDialog = new CustomProgressDialog();
        progressDialog.show(getSupportFragmentManager(), "progress");
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    public boolean isAllTaskCompleted() {
        for (String task : DAILY_TASKS) {
            // A flag still at 0 means that task is not done. Any other value counts as done.
            if (SharedPrefs.getInteger(task) == 0) {
                return false;
            }
        }
        for (int i = 0; i < CLICK_TASKS; i++) {
            if (SharedPrefs.getInteger("is_" + clickType(i)) == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The type of click task n: "Click" for the first, then "Click1" to "Click24". Its flag is
     * "is_" + type and its limit type + "_limit".
     */
    static String clickType(int n) {
        return n == 0 ? "Click" : "Click" + n;
    }

    public int getDiamondImage() {
        return R.drawable.diamond;
    }

    public ArrayList<String> getInstalledApp() {
        ArrayList<String> packages = new ArrayList<>();
        // Flag 0 asks for no extra data, only the package names. HomeActivity checks the more-apps
        // package against this list.
        for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
            packages.add(info.packageName);
        }
        return packages;
    }

    /**
     * Bottom margin in pixels that keeps the view clear of a bottom banner.
     */
    public void setMargin(int pixel, View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Only the bottom margin is set. The view's layout params are replaced whole, so earlier
        // rules or margins are lost.
        layoutParams.setMargins(0, 0, 0, pixel);
        view.setLayoutParams(layoutParams);
    }

    public void openPlayStoreApplication(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
