/*
 * Wraps one private SharedPreferences file, named after the app's name string resource, with
 * static helpers that read and write strings, ints and a running points total. The nested
 * interface holds the key names callers pass to these helpers. Every helper fetches the
 * preferences again through getSharedPref, and every write uses apply. Reads fall back to a
 * default when a key is absent.
 */
package com.selmetix.blow.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmetix.blow.NayanProject;
import com.selmetix.blow.R;

public class SharedPrefs {

    /**
     * Resolved once, when the class is first loaded, so NayanProject.getContext() must already
     * return a usable context by then or class initialization fails. If the app_name resource
     * changes, the helpers open a differently named file and earlier values are no longer read.
     */
    private static String sharedPreferenceName = NayanProject.getContext().getResources().getString(R.string.app_name);
    private Context mContext;
    SharedPreferences sharedPreferences;

    /**
     * MODE_PRIVATE limits the file to this app; the lookup repeats on each call instead of being
     * cached in a field.
     */
    public static SharedPreferences getSharedPref() {
        return NayanProject.getContext().getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getString right after this call already sees the new value.
        getSharedPref().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // An absent key yields the empty string, never null, so an unset key and a stored empty
        // string read the same.
        return getSharedPref().getString(key, "");
    }

    public static void putInteger(String key, int value) {
        getSharedPref().edit().putInt(key, value).apply();
    }

    public static int getInteger(String key) {
        // An absent key yields 0; if the key holds a non-int value, getInt throws
        // ClassCastException.
        return getSharedPref().getInt(key, 0);
    }

    public static void removeKey(String key) {
        // After removal, getString and getInteger return their defaults for this key.
        getSharedPref().edit().remove(key).apply();
    }

    /**
     * Read-modify-write on the shared total: with 120 stored and value 30, it stores 150. A
     * negative value lowers the total, and a sum past Integer.MAX_VALUE wraps to a negative number
     * under Java int arithmetic.
     */
    public static void addPoints(int value) {
        int totalPoints = getSharedPref().getInt(userSharedPrefData.total_points, 0);
        totalPoints = totalPoints + value;
        getSharedPref().edit().putInt(userSharedPrefData.total_points, totalPoints).apply();
    }

    public static void setPoints(int value) {
        // Replaces the total outright, whatever addPoints has accumulated.
        getSharedPref().edit().putInt(userSharedPrefData.total_points, value).apply();
    }

    public static int getPoints() {
        // Returns 0 until addPoints or setPoints has stored a total.
        return getSharedPref().getInt(userSharedPrefData.total_points, 0);
    }

    /**
     * Fields in an interface are implicitly public static final, so callers use these as shared
     * key constants. Preference keys are case-sensitive and only the string value identifies an
     * entry, so spin_limit stores under "Spin_limit", not under its field name.
     */
    public interface userSharedPrefData {
        String user_id = "user_id";
        String user_phone_number = "user_phone_number";
        String package_name = "package_name";
        String user_imei_number = "user_imei_number";
        String user_device_id = "user_device_id";
        String user_referral_code = "user_referral_code";
        String user_create_date = "user_create_date";
        String user_status = "user_status";
        String total_points = "total_points";
        String appId = "appId";
        String interstitial1 = "interstitial1";
        String interstitial2 = "interstitial2";
        String interstitial3 = "interstitial3";
        String rewarded1 = "rewarded1";
        String rewarded2 = "rewarded2";
        String banner1 = "banner1";
        String banner2 = "banner2";
        /**
         * The keys "isAppStop" and "is_app_stop" are distinct strings, so they refer to separate
         * entries.
         */
        String isAppStop = "isAppStop";
        String spin_limit = "Spin_limit";
        String spin1_limit = "Spin1_limit";
        String spin2_limit = "Spin2_limit";
        String flip_limit = "Flip_limit";
        String smasher_limit = "Smasher_limit";
        String click_limit = "Click_limit";
        String click1_limit = "Click1_limit";
        String click2_limit = "Click2_limit";
        String click3_limit = "Click3_limit";
        String click4_limit = "Click4_limit";
        String click5_limit = "Click5_limit";
        String click6_limit = "Click6_limit";
        String click7_limit = "Click7_limit";
        String click8_limit = "Click8_limit";
        String click9_limit = "Click9_limit";
        String click10_limit = "Click10_limit";
        String click11_limit = "Click11_limit";
        String click12_limit = "Click12_limit";
        String click13_limit = "Click13_limit";
        String click14_limit = "Click14_limit";
        String click15_limit = "Click15_limit";
        String click16_limit = "Click16_limit";
        String click17_limit = "Click17_limit";
        String click18_limit = "Click18_limit";
        String click19_limit = "Click19_limit";
        String click20_limit = "Click20_limit";
        String click21_limit = "Click21_limit";
        String click22_limit = "Click22_limit";
        String click23_limit = "Click23_limit";
        String click24_limit = "Click24_limit";
        String is_redeem_today = "is_redeem_today";
        String is_Spin = "is_Spin";
        String is_Spin1 = "is_Spin1";
        String is_Spin2 = "is_Spin2";
        String is_Flip = "is_Flip";
        String is_Smasher = "is_Smasher";
        String is_app_stop = "is_app_stop";
        String is_Click = "is_Click";
        String is_Click1 = "is_Click1";
        String is_Click2 = "is_Click2";
        String is_Click3 = "is_Click3";
        String is_Click4 = "is_Click4";
        String is_Click5 = "is_Click5";
        String is_Click6 = "is_Click6";
        String is_Click7 = "is_Click7";
        String is_Click8 = "is_Click8";
        String is_Click9 = "is_Click9";
        String is_Click10 = "is_Click10";
        String is_Click11 = "is_Click11";
        String is_Click12 = "is_Click12";
        String is_Click13 = "is_Click13";
        String is_Click14 = "is_Click14";
        String is_Click15 = "is_Click15";
        String is_Click16 = "is_Click16";
        String is_Click17 = "is_Click17";
        String is_Click18 = "is_Click18";
        String is_Click19 = "is_Click19";
        String is_Click20 = "is_Click20";
        String is_Click21 = "is_Click21";
        String is_Click22 = "is_Click22";
        String is_Click23 = "is_Click23";
        String is_Click24 = "is_Click24";
        String diamond_task = "diamond_task";
        String wifi = "wifi";
        String day_count = "day_count";

        String facebook_url = "facebook_url";
        String twitter_url = "twitter_url";
        String youtube_url = "youtube_url";
        String instagram_url = "instagram_url";
        String telegram_url = "telegram_url";
        String whatsapp_number = "whatsapp_number";
        /**
         * Stored under "TossCount", with a capital T, unlike the field name.
         */
        String tossCount = "TossCount";

        String facebook_banner1 = "facebook_banner1";
        String facebook_banner2 = "facebook_banner2";
        String facebook_interstitial1 = "facebook_interstitial1";
        String facebook_interstitial2 = "facebook_interstitial2";
        String facebook_interstitial3 = "facebook_interstitial3";
        String facebook_native1 = "facebook_native1";
        String facebook_native2 = "facebook_native2";
        String facebook_native_banner1 = "facebook_native_banner1";
        String facebook_native_banner2 = "facebook_native_banner2";
    }
}
