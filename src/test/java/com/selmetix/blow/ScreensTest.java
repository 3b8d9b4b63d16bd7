/*
 * Checks the screens besides the games that the menu and the hub lead to: menu, wallet, terms and
 * more apps. Each test signs up first, so the user has 50 join points and a referral code, then
 * launches a screen and waits with pumpUntil for the data it loads from the server. The more-apps
 * test also follows an install claim: the screen records the chosen package in CommonUtils and
 * leaves for the store, and Home awards the points when it resumes and finds that package
 * installed.
 */
package com.selmetix.blow;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmetix.blow.activities.HomeActivity;
import com.selmetix.blow.activities.LoginActivity;
import com.selmetix.blow.activities.MenuActivity;
import com.selmetix.blow.activities.MoreAppsActivity;
import com.selmetix.blow.activities.RedeemRewardActivity;
import com.selmetix.blow.activities.TermsConditionActivity;
import com.selmetix.blow.activities.WalletActivity;
import com.selmetix.blow.utils.CommonUtils;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.wsutils.ApiInterface;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The row must already be bound, or findViewHolderForAdapterPosition returns null and this
     * throws.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void menuShowsTheUserAndOpensWalletRedeemAndLogout() {
        signUp("9876543210", "");
        Activity menu = launch(MenuActivity.class, null).get();
        assertEquals("Phone Number : 9876543210", text(menu, R.id.tvUserName));
        assertEquals("Refer Code : " + SharedPrefs.getString("user_referral_code"), text(menu, R.id.tvReferral));
        tap(menu, R.id.btnWallet);
        awaitStarted(WalletActivity.class);
        // The menu stays open after opening Wallet, so the next tap works on the same screen.
        tap(menu, R.id.btnRedeem);
        awaitStarted(RedeemRewardActivity.class);

        tap(menu, R.id.btnLogout);
        Intent login = awaitStarted(LoginActivity.class);
        // Logout starts Login with FLAG_ACTIVITY_CLEAR_TASK, finishes the menu and clears user_id
        // to an empty string.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(menu.isFinishing());
        assertEquals("", SharedPrefs.getString("user_id"));
    }

    @Test
    public void walletShowsThePointsByKind() throws Exception {
        signUp("9876543210", "");
        // Claims Smasher on the server so the wallet has 20 task points to show.
        NayanProject.getClient().create(ApiInterface.class)
                .gamePoints("YOUR_API_KEY", "Smasher", SharedPrefs.getString("user_id"), "", "").execute();
        Activity wallet = launch(WalletActivity.class, null).get();
        // Waits on the join line, since the wallet fills its text only once the server answers.
        pumpUntil(() -> text(wallet, R.id.tvJoinPoints).equals("Join Points : 50"));
        assertEquals("Task Points : 20", text(wallet, R.id.tvTaskPoints));
        assertEquals("Referral Points : 0", text(wallet, R.id.tvReferralPoints));
        assertEquals("More Apps Points : 0", text(wallet, R.id.tvMoreAppsPoints));
    }

    @Test
    public void termsListTheServersTerms() {
        signUp("9876543210", "");
        Activity terms = launch(TermsConditionActivity.class, null).get();
        RecyclerView list = terms.findViewById(R.id.rvFaq);
        // The adapter is set only after the server answers, so the wait checks it for null first.
        pumpUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Points", rowText(list, 0, R.id.tvTitle));
        assertFalse(visible(terms, R.id.tvNoData));
    }

    @Test
    public void moreAppsOpensTheLinkAndHomeClaimsTheInstall() {
        ActivityController<HomeActivity> home = signUp("9876543210", "");
        // Weather is installed beforehand so its row shows Open; notes is not, so row 0 offers
        // Install and 30 coins.
        installed("com.example.weather");
        Activity more = launch(MoreAppsActivity.class, null).get();
        RecyclerView list = more.findViewById(R.id.rvMoreApps);
        pumpUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Install", rowText(list, 0, R.id.btnInstall));
        assertEquals("Install Coin : 30", rowText(list, 0, R.id.tvPoint));
        assertEquals("Open", rowText(list, 1, R.id.btnInstall));

        // Install starts a view intent for the store page of com.example.notes, finishes the
        // screen and keeps the package name in CommonUtils for Home.
        tapRow(more, R.id.rvMoreApps, 0, R.id.btnInstall);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.notes", store.getDataString());
        assertTrue(more.isFinishing());
        assertEquals("com.example.notes", CommonUtils.moreAppPackageName);

        installed("com.example.notes");
        home.pause().resume();
        // 80 is the 50 from sign-up plus the 30 install coins.
        pumpUntil(() -> SharedPrefs.getPoints() == 80);

        Activity again = launch(MoreAppsActivity.class, null).get();
        RecyclerView claimed = again.findViewById(R.id.rvMoreApps);
        pumpUntil(() -> claimed.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Open", rowText(claimed, 0, R.id.btnInstall));
        // A claimed app shows Open and hides its coin label while keeping its space in the row.
        assertEquals(View.INVISIBLE, claimed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPoint).getVisibility());
    }

    /**
     * Adds a package to the shadow package manager so the app sees it as installed.
     */
    private void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
