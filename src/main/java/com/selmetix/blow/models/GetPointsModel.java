package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for one flat configuration and points response, holding banner, interstitial,
 * rewarded and native entries, social links, app status and version, referral and welcome amounts,
 * a total_points string, and per-game counters. Each key is read on its own by its annotation, so
 * the order of the fields has no effect on parsing. The numbered click, spin, flip-toss and
 * smasher entries come in pairs: an int is_ flag and a string limit that share the same suffix.
 */
public class GetPointsModel {


	@SerializedName("rewarded1")
	public String rewarded1;

	/**
	 * Gson matches keys case-sensitively, so Click10_limit and the other ClickN_limit keys must
	 * keep their capital C or the fields stay null.
	 */
	@SerializedName("Click10_limit")
	public String click10Limit;

	@SerializedName("Click11_limit")
	public String click11Limit;

	@SerializedName("Click12_limit")
	public String click12Limit;

	@SerializedName("Click13_limit")
	public String click13Limit;

	@SerializedName("Click14_limit")
	public String click14Limit;

	@SerializedName("Click15_limit")
	public String click15Limit;

	@SerializedName("Click16_limit")
	public String click16Limit;

	@SerializedName("Click17_limit")
	public String click17Limit;

	@SerializedName("Click18_limit")
	public String click18Limit;

	@SerializedName("Click19_limit")
	public String click19Limit;

	@SerializedName("Click1_limit")
	public String click1Limit;

	@SerializedName("Click20_limit")
	public String click20Limit;

	@SerializedName("Click21_limit")
	public String click21Limit;

	@SerializedName("Click22_limit")
	public String click22Limit;

	@SerializedName("Click23_limit")
	public String click23Limit;

	@SerializedName("Click24_limit")
	public String click24Limit;

	@SerializedName("Click2_limit")
	public String click2Limit;

	@SerializedName("Click3_limit")
	public String click3Limit;

	@SerializedName("Click4_limit")
	public String click4Limit;

	@SerializedName("Click5_limit")
	public String click5Limit;

	@SerializedName("Click6_limit")
	public String click6Limit;

	@SerializedName("Click7_limit")
	public String click7Limit;

	@SerializedName("Click8_limit")
	public String click8Limit;

	@SerializedName("Click9_limit")
	public String click9Limit;

	@SerializedName("Click_limit")
	public String clickLimit;

	/**
	 * The annotation must keep the server's spelling, interstital; any other spelling leaves the
	 * field null.
	 */
	@SerializedName("interstital1")
	public String interstital1;

	@SerializedName("interstital2")
	public String interstital2;

	/**
	 * Declared int, so an absent key leaves 0, and non-numeric text under this key makes Gson fail
	 * the whole parse.
	 */
	@SerializedName("is_redeem_today")
	public int isRedeemToday;

	@SerializedName("whatsapp_number")
	public String whatsappNumber;

	@SerializedName("site_name")
	public String siteName;

	@SerializedName("telegram_url")
	public String telegramUrl;

	@SerializedName("status")
	public String status;

	@SerializedName("banner1")
	public String banner1;

	@SerializedName("banner2")
	public String banner2;

	@SerializedName("rewarded2")
	public String rewarded2;

	@SerializedName("interstital3")
	public String interstital3;

	@SerializedName("youtube_url")
	public String youtubeUrl;

	@SerializedName("facebook_banner2")
	public String facebookBanner2;

	@SerializedName("facebook_interstitial1")
	public String facebookInterstitial1;

	@SerializedName("facebook_interstitial2")
	public String facebookInterstitial2;

	/**
	 * Each is_ClickN flag is an int while its ClickN_limit partner is a string; an absent flag
	 * reads as 0, not null.
	 */
	@SerializedName("is_Click8")
	public int isClick8;

	@SerializedName("referral_point")
	public String referralPoint;

	@SerializedName("is_Click9")
	public int isClick9;

	@SerializedName("facebook_interstitial3")
	public String facebookInterstitial3;

	@SerializedName("total_points")
	public String totalPoints;

	@SerializedName("is_Click18")
	public int isClick18;

	@SerializedName("is_Click19")
	public int isClick19;

	@SerializedName("is_Click16")
	public int isClick16;

	@SerializedName("is_Click17")
	public int isClick17;

	@SerializedName("is_Click14")
	public int isClick14;

	@SerializedName("apmob_remark")
	public String apmobRemark;

	@SerializedName("is_Click15")
	public int isClick15;

	@SerializedName("is_Click12")
	public int isClick12;

	@SerializedName("is_Click13")
	public int isClick13;

	@SerializedName("app_status")
	public String appStatus;

	/**
	 * The version code is carried as a string, not a number.
	 */
	@SerializedName("app_version_code")
	public String appVersionCode;

	@SerializedName("is_Click10")
	public int isClick10;

	@SerializedName("is_Click11")
	public int isClick11;

	@SerializedName("site_welcome_coin")
	public String siteWelcomeCoin;

	@SerializedName("facebook_native1")
	public String facebookNative1;

	@SerializedName("is_Click20")
	public int isClick20;

	@SerializedName("is_Flip_toss")
	public int isFlipToss;

	@SerializedName("is_Click21")
	public int isClick21;

	@SerializedName("is_Click22")
	public int isClick22;

	@SerializedName("facebook_banner1")
	public String facebookBanner1;

	@SerializedName("is_Click24")
	public int isClick24;

	@SerializedName("is_Click23")
	public int isClick23;

	@SerializedName("app_income_type")
	public String appIncomeType;

	@SerializedName("appid")
	public String appid;

	@SerializedName("instagram_url")
	public String instagramUrl;

	@SerializedName("is_Click7")
	public int isClick7;

	@SerializedName("site_referral_code")
	public String siteReferralCode;

	@SerializedName("is_Click6")
	public int isClick6;

	/**
	 * This is a string, unlike the int is_ flags around it, so an absent key gives null rather
	 * than 0.
	 */
	@SerializedName("is_app_stop")
	public String isAppStop;

	@SerializedName("is_Click5")
	public int isClick5;

	@SerializedName("is_Click4")
	public int isClick4;

	@SerializedName("is_Click3")
	public int isClick3;

	@SerializedName("is_Click2")
	public int isClick2;

	@SerializedName("is_Click1")
	public int isClick1;

	@SerializedName("is_Click")
	public int isClick;

	@SerializedName("twitter_url")
	public String twitterUrl;

	@SerializedName("facebook_url")
	public String facebookUrl;

	@SerializedName("admin_path")
	public String adminPath;

	/**
	 * An int; if the response omits day_count it stays 0.
	 */
	@SerializedName("day_count")
	public int dayCount;

	@SerializedName("package_name")
	public String packageName;

	@SerializedName("daily_checkin_amount")
	public String dailyCheckinAmount;

	@SerializedName("wifi")
	public String wifi;

	/**
	 * The spin fields, like flip toss and smasher below, follow the same pairing of an int flag
	 * and a string limit as the click fields.
	 */
	@SerializedName("Spin2_limit")
	public String spin2Limit;

	@SerializedName("is_Spin2")
	public int isSpin2;

	@SerializedName("facebook_native2")
	public String facebookNative2;

	@SerializedName("facebook_native_banner2")
	public String facebookNativeBanner2;

	@SerializedName("Spin1_limit")
	public String spin1Limit;

	@SerializedName("facebook_remark")
	public String facebookRemark;

	@SerializedName("Spin_limit")
	public String spinLimit;

	@SerializedName("is_Spin")
	public int isSpin;

	@SerializedName("is_Spin1")
	public int isSpin1;

	@SerializedName("Flip_toss_limit")
	public String flipTossLimit;

	@SerializedName("is_Smasher")
	public int isSmasher;

	@SerializedName("Smasher_limit")
	public String smasherLimit;

	/**
	 * The key refferal_bonus must keep this spelling; it is separate from the referral_point key
	 * above.
	 */
	@SerializedName("refferal_bonus")
	public String refferalBonus;

	@SerializedName("facebook_native_banner1")
	public String facebookNativeBanner1;
}
