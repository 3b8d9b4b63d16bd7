/*
 * Runs the redeem screen against the server for a signed-up user. completeAllTasks claims every
 * daily task through the API and resumes Home so the points reach SharedPrefs. openRedeem waits
 * for the screen to load and picks a card by spinner index, and submit types a phone number,
 * presses submit and waits for a toast with the expected text. The tests cover a redeem that
 * succeeds and the message each refused case shows.
 */
package com.selmetix.blow;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.selmetix.blow.activities.HomeActivity;
import com.selmetix.blow.activities.RedeemRewardActivity;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.wsutils.ApiInterface;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RedeemTest extends AppTestBase {
    /**
     * The three spin names give 10 points each; Flip toss and Smasher give 20 each.
     */
    private static final String[] TASKS = {"Spin", "Spin1", "Spin2", "Flip toss", "Smasher"};

    /**
     * Every daily task claimed on the server, and Home back in front to store the flags:
     * 50 welcome + 3 x 10 + 2 x 20 + 25 x 5 points.
     */
    private void completeAllTasks(ActivityController<HomeActivity> home) throws Exception {
        ApiInterface api = NayanProject.getClient().create(ApiInterface.class);
        String userId = SharedPrefs.getString("user_id");
        for (String task : TASKS) {
            api.gamePoints("YOUR_API_KEY", task, userId, "", "").execute();
        }
        for (int i = 0; i < 25; i++) {
            // The first click task is named Click, the other 24 Click1 to Click24.
            api.gamePoints("YOUR_API_KEY", i == 0 ? "Click" : "Click" + i, userId, "", "").execute();
        }
        home.pause().resume();
        // Waiting for the total confirms every claim reached Home, not just the first.
        pumpUntil(() -> SharedPrefs.getPoints() == 245);
    }

    private Activity openRedeem(int card) {
        Activity redeem = launch(RedeemRewardActivity.class, null).get();
        // llMain becomes visible once the screen has loaded its data.
        pumpUntil(() -> visible(redeem, R.id.llMain));
        ((Spinner) redeem.findViewById(R.id.spinner)).setSelection(card);
        // Gives the spinner's selection handling time to update the card's fields.
        idleFor(100);
        return redeem;
    }

    private void submit(Activity redeem, String phone, String expectedToast) {
        type(redeem, R.id.edtPhoneNumber, phone);
        tap(redeem, R.id.btnSubmit);
        // Waits for the exact toast text, so any other message fails once pumpUntil runs out of
        // time.
        pumpUntil(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void redeemingAGiftCardTakesItsPoints() throws Exception {
        completeAllTasks(signUp("9876543210", ""));
        Activity redeem = openRedeem(0);
        assertEquals("Available Points : 245", ((TextView) redeem.findViewById(R.id.tvTotalPoints)).getText().toString());
        submit(redeem, "9876543210", "Redeem successfully");
        // Card 0 costs 100 points: 245 drops to 145.
        assertEquals(145, SharedPrefs.getPoints());
        assertEquals(1, SharedPrefs.getInteger("is_redeem_today"));
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void redeemRefusesEachCaseWithItsOwnMessage() throws Exception {
        ActivityController<HomeActivity> home = signUp("9876543210", "");
        // Before all daily tasks are done, even a valid number is refused.
        submit(openRedeem(0), "9876543210", "Please complete the todays all task after you can redeem money.");

        completeAllTasks(home);
        Activity paypal = openRedeem(1);
        // Card 1 asks for a PayPal id instead of a phone number and costs 5 USD, more than 245
        // points cover.
        assertEquals(app.getString(R.string.label_enter_your_paypal_id), ((TextView) paypal.findViewById(R.id.edtPhoneNumber)).getHint().toString());
        Spinner cards = paypal.findViewById(R.id.spinner);
        assertEquals("5 USD", ((TextView) cards.getSelectedView().findViewById(R.id.tvRupee)).getText().toString());
        submit(paypal, "9876543210", "You have not enough points for redeem.");
        Activity redeem = openRedeem(0);
        // An empty field and a number with letters are each refused, and neither changes the
        // points.
        submit(redeem, "", app.getString(R.string.please_fill_all_field));
        submit(redeem, "98765abc10", app.getString(R.string.validPhone));
        assertEquals(245, SharedPrefs.getPoints());

        submit(redeem, "9876543210", "Redeem successfully");
        // A second redeem on the same day is refused.
        submit(openRedeem(0), "9876543210", "You have already Redeem Today. Please try tomorrow.");
        home.pause().resume();
        idleFor(500);
        // After Home resumes, is_redeem_today is 1 and the points stay at 145.
        pumpUntil(() -> SharedPrefs.getInteger("is_redeem_today") == 1);
        assertEquals(145, SharedPrefs.getPoints());
    }
}
