/*
 * Gives every app-level Robolectric test the same starting point and the same way to drive
 * screens. Before each test it takes the application, starts an ApiServer at the address in the
 * base_url string, grants the phone-state permission, makes each MediaPlayer report a 500 ms
 * duration with no preparation delay, and clears the CommonUtils flags. After each test the server
 * is stopped. pumpUntil is the wait under awaitStarted, signUp and tapRow: it drains the main
 * looper and polls a condition, so work that server replies post to the UI gets to run. signUp
 * chains launch, type, tap and awaitStarted to reach a Home screen with settings stored.
 */
package com.selmetix.blow;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selmetix.blow.activities.HomeActivity;
import com.selmetix.blow.activities.RegistrationActivity;
import com.selmetix.blow.utils.CommonUtils;
import com.selmetix.blow.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the start example does: the server stand-in on the address base_url names,
 * the manifest's permissions granted, and sounds that play.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set anew in startHost before each test; helpers use it to read strings and to inspect the
     * activities the app has started.
     */
    protected Application app;
    /**
     * Started in startHost and stopped in stopHost, so each test has its own running server.
     */
    private ApiServer server;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ApiServer.start(app.getString(R.string.base_url));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // MediaInfo(500, 0) gives every data source a 500 ms duration and no preparation delay, so
        // screens that play sounds can prepare and play them.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // These CommonUtils fields are static, so they are set back here before each test instead
        // of keeping what the last test left.
        CommonUtils.isClick = false;
        CommonUtils.isMoreApps = false;
        CommonUtils.moreAppPackageName = "";
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, as server answers arrive.
     */
    protected void pumpUntil(BooleanSupplier condition) {
        // 500 rounds of idle plus a 10 ms sleep allow roughly five seconds before failing; the
        // condition is checked after each idle, so one that already holds returns after a single
        // pass.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        fail("condition not met in time");
    }

    /**
     * Lets delayed work (animations, postDelayed) run.
     */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected Intent awaitStarted(Class<? extends Activity> expected) {
        // A one-element array lets the lambda hand the intent out, since a lambda may only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue of started activities, so each
        // started screen is matched by one call only.
        pumpUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible; intent
        // may be null, as signUp passes for the registration screen.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Registers a new user on the registration screen and opens Home as the app does, with the
     * server's settings stored.
     */
    protected ActivityController<HomeActivity> signUp(String phone, String referral) {
        Activity registration = launch(RegistrationActivity.class, null).get();
        type(registration, R.id.edtPhoneNumber, phone);
        type(registration, R.id.edtPassword, "secret1");
        type(registration, R.id.edtConfirmPassword, "secret1");
        type(registration, R.id.edtRefer, referral);
        tap(registration, R.id.btnSignUp);
        // Home is built from the very intent the registration screen started, so any extras it
        // carries reach HomeActivity.
        ActivityController<HomeActivity> home = launch(HomeActivity.class, awaitStarted(HomeActivity.class));
        // Smasher_limit is one of the settings Home stores from the server; once it is above zero
        // those settings are in place for the calling test.
        pumpUntil(() -> SharedPrefs.getInteger("Smasher_limit") > 0);
        return home;
    }

    /**
     * Taps a view in the row at position of a list, once the list has laid it out.
     */
    protected void tapRow(Activity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        // Scrolling first makes the RecyclerView bind a row that may be off screen; until it is
        // bound, findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        pumpUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        // A viewId of 0 clicks the row's item view itself instead of a child view.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    protected static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert dialog has been shown or the latest one is no longer showing.
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
    }

    protected static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared, so callers can
            // still see it.
            Thread.currentThread().interrupt();
        }
    }
}
