/*
 * Robolectric tests drive the login and registration screens through the base class's helpers
 * (launch, type, tap, pumpUntil, awaitStarted, signUp) and check the outcome by toasts,
 * SharedPrefs values and started activities. Server answers come through NayanProject's Retrofit
 * client. signUp creates the accounts that later logins use. The permission cases deny
 * READ_PHONE_STATE and expect the progress dialog tagged "tag" to be gone and that permission to
 * be requested.
 */
package com.selmetix.blow;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.selmetix.blow.activities.HomeActivity;
import com.selmetix.blow.activities.LoginActivity;
import com.selmetix.blow.activities.RegistrationActivity;
import com.selmetix.blow.models.WalletPointModel;
import com.selmetix.blow.utils.SharedPrefs;
import com.selmetix.blow.wsutils.ApiInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /**
     * Opens a fresh LoginActivity on each call, so repeated calls in one test share no form text;
     * the activity is returned so callers can inspect it after the tap.
     */
    private Activity login(String phone, String password) {
        Activity login = launch(LoginActivity.class, null).get();
        type(login, R.id.edtPhoneNumber, phone);
        type(login, R.id.edtPassword, password);
        tap(login, R.id.btnLogin);
        return login;
    }

    /**
     * Without the phone-state permission the progress dialog closes and the permission is asked for.
     */
    private void assertPermissionAsked(Activity activity) {
        // Lets the dialog's dismissal and the permission request run before the checks.
        idleFor(100);
        // Null means no fragment with the tag "tag" remains on that screen.
        assertNull(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("tag"));
        // The last request must hold exactly one permission, READ_PHONE_STATE.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    private void awaitToast(int message) {
        String text = app.getString(message);
        // Only the latest toast is compared, so an earlier toast with other text does not satisfy
        // the wait, but an earlier toast with the same text would.
        pumpUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void launcherShowsTheLoginForm() {
        Activity login = launch(LoginActivity.class, null).get();
        assertEquals(app.getString(R.string.hint_phone_number), ((EditText) login.findViewById(R.id.edtPhoneNumber)).getHint().toString());
        assertTrue(visible(login, R.id.edtPassword));
        assertTrue(visible(login, R.id.btnLogin));
        // Tapping llLogin on the login screen opens registration.
        tap(login, R.id.llLogin);
        awaitStarted(RegistrationActivity.class);
    }

    @Test
    public void registeredUserLogsInAndReachesHome() {
        signUp("9876543210", "");
        // Clearing the stored user after sign-up means the asserted values can only come from the
        // login response.
        SharedPrefs.getSharedPref().edit().clear().commit();
        login("9876543210", "secret1");
        awaitStarted(HomeActivity.class);
        assertEquals("9876543210", SharedPrefs.getString("user_phone_number"));
        assertFalse(SharedPrefs.getString("user_referral_code").isEmpty());
        assertEquals("1", SharedPrefs.getString("user_status"));
    }

    @Test
    public void loginChecksComeInOrderAndTheServerJudgesThePassword() {
        // Each case fails one check that the earlier cases pass: an empty phone, then a 5-digit
        // phone, then the 5-character password "12345". The expected toasts therefore fix the
        // order in which the checks run.
        login("", "secret1");
        awaitToast(R.string.please_fill_all_field);
        login("12345", "secret1");
        awaitToast(R.string.validPhone);
        login("9876543210", "12345");
        awaitToast(R.string.more_then_5);

        // Only once the account exists does a wrong password reach the server, which answers with
        // the invalid number/password toast.
        signUp("9876543210", "");
        login("9876543210", "wrong-password");
        awaitToast(R.string.lable_invalid_num_pass);

        // With the permission denied, a login that passes every form check stops at the permission
        // request.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertPermissionAsked(login("9876543210", "secret1"));
    }

    @Test
    public void deactivatedAccountIsRefusedAndNothingIsStored() {
        // The test expects the server to answer this phone with a deactivated account.
        login("9000000000", "secret1");
        awaitToast(R.string.label_account_deactivated);
        // An empty user_id shows that nothing was saved, and no activity was started.
        assertEquals("", SharedPrefs.getString("user_id"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registrationWithAReferralCodeCreditsItsOwner() throws Exception {
        signUp("9876543210", "");
        String referrerId = SharedPrefs.getString("user_id");
        String code = SharedPrefs.getString("user_referral_code");
        // The second sign-up replaces the stored user, so referrerId and code must be read before
        // it.
        signUp("9876543211", code);
        assertEquals("9876543211", SharedPrefs.getString("user_phone_number"));
        // A new user starts with 50 points.
        assertEquals(50, SharedPrefs.getPoints());

        // Asks the server directly and synchronously, because the referrer is no longer the stored
        // user on this device.
        WalletPointModel wallet = NayanProject.getClient().create(ApiInterface.class)
                .getWalletPoints("YOUR_API_KEY", referrerId, "", "").execute().body();
        assertNotNull(wallet);
        assertEquals("20", wallet.referralPoints);
        assertEquals("50", wallet.joinPoints);
    }

    @Test
    public void registrationChecksPasswordsAndRefusesAKnownPhone() {
        Activity registration = launch(RegistrationActivity.class, null).get();
        type(registration, R.id.edtPhoneNumber, "9876543210");
        type(registration, R.id.edtPassword, "secret1");
        type(registration, R.id.edtConfirmPassword, "secret2");
        tap(registration, R.id.btnSignUp);
        awaitToast(R.string.passNotMatch);

        signUp("9876543210", "");
        // Reuses the same screen: with the confirmation fixed, the form passes the local checks,
        // and the server refuses the phone that is already registered.
        type(registration, R.id.edtConfirmPassword, "secret1");
        tap(registration, R.id.btnSignUp);
        awaitToast(R.string.label_you_have_already_register);

        // A new phone passes every earlier check, so only the denied permission can stop it.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        type(registration, R.id.edtPhoneNumber, "9876543212");
        tap(registration, R.id.btnSignUp);
        assertPermissionAsked(registration);
    }
}
