/*
 * Checks HomeActivity as the hub of the app: the 31 rows of its list and the screen each opens,
 * the settings it stores after sign-up, and the claims it makes when it resumes. Rows 0 to 2 open
 * the games, later rows open click tasks, and rows 28 to 30 open more apps, the menu and the
 * terms. Pausing and then resuming Home is what makes it read server state again, pick up
 * CommonUtils.isClick or an installed package named in moreAppPackageName, and update flags and
 * points.
 */
package com.selmetix.blow;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import com.selmetix.blow.activities.ClickActivity;
import com.selmetix.blow.activities.HomeActivity;
import com.selmetix.blow.activities.MenuActivity;
import com.selmetix.blow.activities.MoreAppsActivity;
import com.selmetix.blow.activities.SmasherActivity;
import com.selmetix.blow.activities.SpinListActivity;
import com.selmetix.blow.activities.TermsConditionActivity;
import com.selmetix.blow.activities.TossActivity;
import com.selmetix.blow.utils.CommonUtils;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.wsutils.ApiInterface;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    @Test
    public void hubListsEveryTaskAndOpensItsScreen() {
        HomeActivity home = signUp("9876543210", "").get();
        RecyclerView list = home.findViewById(R.id.rvHome);
        assertEquals(31, list.getAdapter().getItemCount());

        Class<?>[] screens = {SpinListActivity.class, TossActivity.class, SmasherActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tapRow(home, R.id.rvHome, i, 0);
            // asSubclass only narrows the class type so that awaitStarted accepts it.
            awaitStarted(screens[i].asSubclass(android.app.Activity.class));
        }
        // The stored TossCount is handed to the toss screen as its count extra.
        SharedPrefs.putInteger("TossCount", 2);
        tapRow(home, R.id.rvHome, 1, 0);
        assertEquals(2, awaitStarted(TossActivity.class).getIntExtra("count", 0));

        // Row 27 is click task 25: type Click24, POSITION 24, and a LIMIT read from Click24_limit.
        tapRow(home, R.id.rvHome, 27, 0);
        Intent click = awaitStarted(ClickActivity.class);
        assertEquals("Click24", click.getStringExtra("type"));
        assertEquals("Click Task 25", click.getStringExtra("NAME"));
        assertEquals(24, click.getIntExtra("POSITION", -1));
        assertEquals(SharedPrefs.getInteger("Click24_limit"), click.getIntExtra("LIMIT", -1));

        tapRow(home, R.id.rvHome, 28, 0);
        awaitStarted(MoreAppsActivity.class);
        tapRow(home, R.id.rvHome, 29, 0);
        awaitStarted(MenuActivity.class);
        tapRow(home, R.id.rvHome, 30, 0);
        awaitStarted(TermsConditionActivity.class);
    }

    @Test
    public void settingsLandUnderTheKeysTheGamesRead() {
        signUp("9876543210", "");
        // The server's settings land under these keys, which the game screens read back; is_Flip
        // starts at 0, and sign-up gives 50 points.
        assertEquals(3, SharedPrefs.getInteger("Flip_limit"));
        assertEquals(2, SharedPrefs.getInteger("Smasher_limit"));
        assertEquals(4, SharedPrefs.getInteger("Spin1_limit"));
        assertEquals(3, SharedPrefs.getInteger("Click23_limit"));
        assertEquals("admob-interstitial1", SharedPrefs.getString("interstitial1"));
        assertEquals("admob-app-1", SharedPrefs.getString("appId"));
        assertEquals("fb-native-banner2", SharedPrefs.getString("facebook_native_banner2"));
        assertEquals(0, SharedPrefs.getInteger("is_Flip"));
        assertEquals(50, SharedPrefs.getPoints());
    }

    @Test
    public void aTaskDoneTodayShowsTheDialogInsteadOfItsScreen() throws Exception {
        ActivityController<HomeActivity> home = signUp("9876543210", "");
        // Claims Flip toss on the server directly, without the toss screen; Home only learns of it
        // when it resumes.
        NayanProject.getClient().create(ApiInterface.class)
                .gamePoints("YOUR_API_KEY", "Flip toss", SharedPrefs.getString("user_id"), "", "").execute();
        home.pause().resume();
        pumpUntil(() -> SharedPrefs.getInteger("is_Flip") == 1);
        // 70 is the 50 from sign-up plus 20 for the toss.
        assertEquals(70, SharedPrefs.getPoints());

        tapRow(home.get(), R.id.rvHome, 1, 0);
        assertEquals("You have already completed 3 time Flip Toss, Please try next day.", latestDialogMessage());
        // No screen is started; the dialog takes its place.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backOnHomeTheClickedTaskAndTheInstalledAppAreClaimed() {
        ActivityController<HomeActivity> home = signUp("9876543210", "");
        tapRow(home.get(), R.id.rvHome, 4, 0);
        awaitStarted(ClickActivity.class);
        home.pause();
        // The final ad screen sets isClick in the same way; row 4 made Click1 the task to claim.
        CommonUtils.isClick = true;
        home.resume();
        pumpUntil(() -> SharedPrefs.getInteger("is_Click1") == 1);
        assertEquals(55, SharedPrefs.getPoints());
        assertFalse(CommonUtils.isClick);

        CommonUtils.isMoreApps = true;
        CommonUtils.moreAppPackageName = "com.example.notes";
        home.pause().resume();
        idleFor(500);
        assertTrue("not installed yet, so still waiting", CommonUtils.isMoreApps);

        // Once the package is installed, the next resume claims it: 55 plus the 30 install points
        // is 85, and isMoreApps is cleared.
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        shadowOf(app.getPackageManager()).installPackage(notes);
        home.pause().resume();
        pumpUntil(() -> SharedPrefs.getPoints() == 85);
        assertFalse(CommonUtils.isMoreApps);
    }
}
