/*
 * Plays each reward game screen end to end against the server the base class starts, and checks
 * what is stored afterwards. Each test signs up first, which leaves 50 points, then launches a
 * game screen, drives taps with idleFor so animations and delayed steps finish, and watches for
 * the reward area llReward. Tapping the reward and sending the screen to the background lets the
 * ad flow end; the activity then finishes and the task's flag and points in SharedPrefs change.
 * Click tasks go on to FinalAdsActivity and are claimed only when Home resumes with
 * CommonUtils.isClick set.
 */
package com.selmetix.blow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmetix.blow.activities.ClickActivity;
import com.selmetix.blow.activities.FinalAdsActivity;
import com.selmetix.blow.activities.HomeActivity;
import com.selmetix.blow.activities.MenuActivity;
import com.selmetix.blow.activities.SmasherActivity;
import com.selmetix.blow.activities.SpinListActivity;
import com.selmetix.blow.activities.SpinnerActivity;
import com.selmetix.blow.activities.TossActivity;
import com.selmetix.blow.utils.CommonUtils;
import com.selmetix.blow.utils.SharedPrefs;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GamesTest extends AppTestBase {

    /**
     * Reports which drawable resource the ImageView's current drawable came from, so tests can
     * tell the play and lock icons apart.
     */
    private static int imageOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ViewGroup container(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Taps each of a smasher round's 15 diamonds.
     */
    private void smashRound(Activity smasher) {
        // i runs 0, 2, … 28, fifteen even adapter positions; odd positions are never tapped.
        for (int i = 0; i < 30; i += 2) {
            tapRow(smasher, R.id.rvSmasher, i, R.id.ivDiamond);
        }
    }

    @Test
    public void spinTaskRunsToItsLimitClaimsAndLocks() {
        signUp("9876543210", "");
        ActivityController<SpinListActivity> list = launch(SpinListActivity.class, null);
        // Before any spin, task1 shows the play icon.
        assertEquals(R.drawable.play_spin, imageOf(list.get(), R.id.ivSpinTask1));
        tap(list.get(), R.id.ivSpinTask1);
        Intent intent = awaitStarted(SpinnerActivity.class);
        assertEquals("task1", intent.getStringExtra("SpinType"));

        Activity spinner = launch(SpinnerActivity.class, intent).get();
        // Each spin gets 2000 ms of looper time so its animation ends before the next tap.
        for (int i = 0; i < 3; i++) {
            tap(spinner, R.id.btnSpin);
            idleFor(2000);
        }
        assertEquals("3/3", text(spinner, R.id.tvCount));
        // After the third spin the screen finishes itself once the claim is done.
        pumpUntil(spinner::isFinishing);
        assertEquals(1, SharedPrefs.getInteger("is_Spin"));
        // 60 points: the 50 from sign-up plus 10 for this spin task.
        assertEquals(60, SharedPrefs.getPoints());

        // Sends the list through restart and resume so it redraws its tasks from the stored flags.
        list.pause().stop().restart().start().resume();
        assertEquals(R.drawable.lock_spin, imageOf(list.get(), R.id.ivSpinTask1));
        assertEquals(R.drawable.play_spin, imageOf(list.get(), R.id.ivSpinTask2));
        tap(list.get(), R.id.ivSpinTask1);
        // A completed task answers a tap with this dialog instead of opening the spinner again.
        assertEquals("You have already completed 3 time Spin, Please try next day.", latestDialogMessage());
    }

    @Test
    public void flipTossWinsToTheLimitAndClaimsTheReward() {
        signUp("9876543210", "");
        // Counts the interstitials shown so far, so that only the one this game shows is checked.
        int shown = com.facebook.ads.InterstitialAd.shown;
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the screen creates is collected, to check at the end that each one was
        // released.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<TossActivity> controller = launch(TossActivity.class, new Intent(app, TossActivity.class).putExtra("count", 0));
        Activity toss = controller.get();
        assertEquals("0/3", text(toss, R.id.tvScore));
        // Alternates head and tail until the reward shows; 80 is only a cap so the loop ends even
        // if the reward never appears.
        for (int flips = 0; flips < 80 && !visible(toss, R.id.llReward); flips++) {
            tap(toss, flips % 2 == 0 ? R.id.ivHead : R.id.ivTail);
            // The first 2500 ms lets the result message appear; the second lets the screen settle
            // before the next flip.
            idleFor(2500);
            assertTrue(text(toss, R.id.tvMessage).matches("You win|You lose"));
            idleFor(2500);
        }
        assertEquals("3/3", text(toss, R.id.tvScore));
        assertEquals(3, SharedPrefs.getInteger("TossCount"));
        // At the limit the toss area is hidden and only the reward is left.
        assertFalse(visible(toss, R.id.rlToss));

        tap(toss, R.id.llReward);
        idleFor(100);
        // Pausing, stopping and saving state puts the screen in the background as an ad would,
        // before the 3500 ms wait lets the rest of the flow run.
        controller.pause().stop().saveInstanceState(new Bundle());
        idleFor(3500);
        pumpUntil(toss::isFinishing);
        assertEquals(shown + 1, com.facebook.ads.InterstitialAd.shown);
        assertEquals(1, SharedPrefs.getInteger("is_Flip"));
        // TossCount goes back to 0 once the reward is claimed, so the next visit starts a fresh
        // round.
        assertEquals(0, SharedPrefs.getInteger("TossCount"));
        // 70 is the 50 from sign-up plus 20 for the toss.
        assertEquals(70, SharedPrefs.getPoints());

        // Destroying the screen must leave each collected player in END, the state release() puts
        // it in.
        controller.destroy();
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void smasherPlaysItsRoundsAndClaimsTheReward() {
        signUp("9876543210", "");
        ActivityController<SmasherActivity> controller = launch(SmasherActivity.class, null);
        Activity smasher = controller.get();
        // The ProgressBar has the id rvTask; its maximum of 2 matches the Smasher_limit stored at
        // sign-up.
        ProgressBar progress = smasher.findViewById(R.id.rvTask);
        assertEquals(2, progress.getMax());
        smashRound(smasher);
        // One round fills one step, and the reward stays hidden until the last round is done.
        assertEquals(1, progress.getProgress());
        assertFalse(visible(smasher, R.id.llReward));
        smashRound(smasher);
        // The reward comes up after a delay, hence the 1000 ms idle.
        idleFor(1000);
        assertTrue(visible(smasher, R.id.llReward));
        assertFalse(visible(smasher, R.id.rvSmasher));

        tap(smasher, R.id.llReward);
        idleFor(100);
        controller.pause().stop().saveInstanceState(new Bundle());
        idleFor(3500);
        pumpUntil(smasher::isFinishing);
        assertEquals(1, SharedPrefs.getInteger("is_Smasher"));
        // 70 is the 50 from sign-up plus 20 for Smasher.
        assertEquals(70, SharedPrefs.getPoints());
    }

    @Test
    public void clickTaskEndsOnTheAdScreenAndHomeClaimsTheClick() {
        ActivityController<HomeActivity> home = signUp("9876543210", "");
        // Home row 5 opens click task 3 with POSITION 2; click rows map to POSITION as row minus
        // 3.
        tapRow(home.get(), R.id.rvHome, 5, 0);
        Intent intent = awaitStarted(ClickActivity.class);
        // Home is paused here so that its later resume is what runs the claim check.
        home.pause();
        Activity click = launch(ClickActivity.class, intent).get();
        assertEquals("Click Task 3", text(click, R.id.tvTitle));
        // Three diamond taps bring up the reward; before each one it is still hidden.
        for (int i = 0; i < 3; i++) {
            assertFalse(visible(click, R.id.llReward));
            tapRow(click, R.id.rvClick, 0, R.id.ivDiamond);
            idleFor(1000);
        }
        assertTrue(visible(click, R.id.llReward));
        // btnNext passes the same POSITION on to FinalAdsActivity and finishes the click screen.
        tap(click, R.id.btnNext);
        Intent next = awaitStarted(FinalAdsActivity.class);
        assertEquals(2, next.getIntExtra("POSITION", -1));
        assertTrue(click.isFinishing());

        Activity finalAds = launch(FinalAdsActivity.class, next).get();
        idleFor(100);
        ViewGroup banner = container(finalAds, R.id.rlContainer);
        // At POSITION 2 the final screen shows a Facebook AdView banner; clicking it sets
        // CommonUtils.isClick and finishes that screen.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        banner.getChildAt(0).performClick();
        assertTrue(CommonUtils.isClick);
        assertTrue(finalAds.isFinishing());

        home.resume();
        // Only on resume does Home see isClick and claim is_Click2, adding 5 points to reach 55.
        pumpUntil(() -> SharedPrefs.getInteger("is_Click2") == 1);
        assertEquals(55, SharedPrefs.getPoints());
    }

    @Test
    public void clickTask8IsEarnedByTappingTheFullScreenAd() {
        ActivityController<HomeActivity> home = signUp("9876543210", "");
        tapRow(home.get(), R.id.rvHome, 10, 0);
        Intent intent = awaitStarted(ClickActivity.class);
        home.pause();
        Activity click = launch(ClickActivity.class, intent).get();
        assertEquals("Click Task 8", text(click, R.id.tvTitle));
        // Taps as many times as the LIMIT extra Home passed, whatever that value is.
        for (int i = 0; i < intent.getIntExtra("LIMIT", 0); i++) {
            tapRow(click, R.id.rvClick, 0, R.id.ivDiamond);
            idleFor(1000);
        }
        tap(click, R.id.btnNext);
        Intent next = awaitStarted(FinalAdsActivity.class);
        assertEquals(7, next.getIntExtra("POSITION", -1));

        Activity finalAds = launch(FinalAdsActivity.class, next).get();
        // At POSITION 7, btnClickHere opens a dialog holding a full-screen ad.
        tap(finalAds, R.id.btnClickHere);
        idleFor(100);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // A click on the dialog's content view dismisses it, sets isClick and finishes the final
        // screen.
        assertFalse(ad.isShowing());
        assertTrue(CommonUtils.isClick);
        assertTrue(finalAds.isFinishing());

        home.resume();
        pumpUntil(() -> SharedPrefs.getInteger("is_Click7") == 1);
        assertEquals(55, SharedPrefs.getPoints());
    }

    @Test
    public void positionPicksTheAdLayoutOfBothClickScreens() {
        signUp("9876543210", "");
        // Both arrays are indexed by POSITION; only 0, 3, 5 and 7 are filled.
        Activity[] click = new Activity[9];
        Activity[] finalAds = new Activity[9];
        for (int position : new int[]{0, 3, 5, 7}) {
            click[position] = launch(ClickActivity.class, new Intent(app, ClickActivity.class).putExtra("POSITION", position)).get();
            finalAds[position] = launch(FinalAdsActivity.class, new Intent(app, FinalAdsActivity.class).putExtra("POSITION", position)).get();
        }
        // 100 ms lets the ad views be added to their containers.
        idleFor(100);
        // POSITION 7 puts a LinearLayout in rlContainer2 and leaves rlContainer empty; 5 and 0 put
        // a TextView in rlContainer, and 3 a Facebook AdView.
        assertTrue(container(click[7], R.id.rlContainer2).getChildAt(0) instanceof LinearLayout);
        assertEquals(0, container(click[7], R.id.rlContainer).getChildCount());
        assertTrue(container(click[5], R.id.rlContainer).getChildAt(0) instanceof TextView);
        assertTrue(container(click[3], R.id.rlContainer).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(container(click[0], R.id.rlContainer).getChildAt(0) instanceof TextView);

        // On the final screen, 7 offers btnClickHere instead of the reward, 5 adds a down arrow,
        // and 0 an up arrow with the LinearLayout in rlContainer2.
        assertTrue(visible(finalAds[7], R.id.btnClickHere));
        assertFalse(visible(finalAds[7], R.id.llReward));
        assertTrue(visible(finalAds[5], R.id.ivDownArrow));
        assertTrue(container(finalAds[5], R.id.rlContainer).getChildAt(0) instanceof TextView);
        assertTrue(container(finalAds[3], R.id.rlContainer).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(visible(finalAds[0], R.id.ivUpArrow));
        assertTrue(container(finalAds[0], R.id.rlContainer2).getChildAt(0) instanceof LinearLayout);
    }

    @Test
    public void roundAndLimitCountsDecideWhenTheRewardShows() {
        signUp("9876543210", "");
        // A count of 2 equals Smasher_limit, so the reward comes up after the 1000 ms delay
        // without any round played.
        Activity smasherAtLimit = launch(SmasherActivity.class, new Intent(app, SmasherActivity.class).putExtra("count", 2)).get();
        idleFor(1000);
        assertTrue(visible(smasherAtLimit, R.id.llReward));

        // Toss at count 3 shows the reward at once and hides the toss area.
        Activity tossAtLimit = launch(TossActivity.class, new Intent(app, TossActivity.class).putExtra("count", 3)).get();
        assertTrue(visible(tossAtLimit, R.id.llReward));
        assertFalse(visible(tossAtLimit, R.id.rlToss));

        // LIMIT 0 needs no diamond, so the reward shows straight away.
        Activity noDiamonds = launch(ClickActivity.class, new Intent(app, ClickActivity.class).putExtra("LIMIT", 0)).get();
        assertTrue(visible(noDiamonds, R.id.llReward));
        // Without a LIMIT extra the screen waits for one tap before the reward shows.
        Activity oneDiamond = launch(ClickActivity.class, new Intent(app, ClickActivity.class)).get();
        assertFalse(visible(oneDiamond, R.id.llReward));
        tapRow(oneDiamond, R.id.rvClick, 0, R.id.ivDiamond);
        idleFor(1000);
        assertTrue(visible(oneDiamond, R.id.llReward));
    }

    @Test
    public void adChainsFallBackToTheirEndWhenIdsAreEmpty() {
        signUp("9876543210", "");
        // With every ad id from the server in place, Menu puts a TextView in rlContainer and shows
        // rlContainer2.
        Activity filled = launch(MenuActivity.class, null).get();
        idleFor(100);
        assertTrue(container(filled, R.id.rlContainer).getChildAt(0) instanceof TextView);
        assertTrue(visible(filled, R.id.rlContainer2));

        // Blanks both the 1 and the 2 id of each of these six ad kinds.
        for (String key : new String[]{"facebook_native", "facebook_native_banner", "facebook_banner",
                "facebook_interstitial", "rewarded", "interstitial"}) {
            SharedPrefs.putString(key + "1", "");
            SharedPrefs.putString(key + "2", "");
        }
        Activity empty = launch(MenuActivity.class, null).get();
        idleFor(100);
        ViewGroup bottom = container(empty, R.id.rlContainer);
        // With no ids left, the bottom container ends with a Google AdView and rlContainer2 is
        // hidden.
        assertTrue(bottom.getChildAt(bottom.getChildCount() - 1) instanceof com.google.android.gms.ads.AdView);
        assertFalse(visible(empty, R.id.rlContainer2));

        int facebookShown = com.facebook.ads.InterstitialAd.shown;
        int rewardedShown = com.google.android.gms.ads.MobileAds.rewardedShown;
        int admobShown = com.google.android.gms.ads.InterstitialAd.shown;
        // Claiming the Smasher reward still works when no ad can be shown; all three shown
        // counters stay where they were.
        Activity nothingShown = launch(SmasherActivity.class, new Intent(app, SmasherActivity.class).putExtra("count", 2)).get();
        idleFor(1000);
        tap(nothingShown, R.id.llReward);
        idleFor(3500);
        pumpUntil(() -> SharedPrefs.getInteger("is_Smasher") == 1);
        assertEquals(facebookShown, com.facebook.ads.InterstitialAd.shown);
        assertEquals(rewardedShown, com.google.android.gms.ads.MobileAds.rewardedShown);
        assertEquals(admobShown, com.google.android.gms.ads.InterstitialAd.shown);

        // Giving only rewarded2 an id makes the claim show one rewarded ad, and still no Facebook
        // interstitial.
        SharedPrefs.putString("rewarded2", "admob-rewarded2");
        Activity rewarded = launch(SmasherActivity.class, new Intent(app, SmasherActivity.class).putExtra("count", 2)).get();
        idleFor(1000);
        tap(rewarded, R.id.llReward);
        idleFor(100);
        assertEquals(rewardedShown + 1, com.google.android.gms.ads.MobileAds.rewardedShown);
        assertEquals(facebookShown, com.facebook.ads.InterstitialAd.shown);
    }
}
