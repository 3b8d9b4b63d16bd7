/*
 * Declares the server endpoints as Retrofit calls. Each method posts a url-encoded form to a path
 * relative to the client's base URL and returns a Call, which the caller runs with enqueue or
 * execute; AccountTest runs getWalletPoints with execute and reads body(). Every call sends
 * api_key. All calls except terms_conditions and gift_cards also send the device id and IMEI, and
 * those keyed to a user add user_id.
 */
package com.selmetix.blow.wsutils;

import com.selmetix.blow.models.GetPointsModel;
import com.selmetix.blow.models.GiftCardModel;
import com.selmetix.blow.models.MoreAppsModel;
import com.selmetix.blow.models.SuccessModel;
import com.selmetix.blow.models.TandQModel;
import com.selmetix.blow.models.UserModel;
import com.selmetix.blow.models.WalletPointModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls. Each one posts a form whose field names follow the models' JSON keys.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("login")
    Call<UserModel> login(@Field("api_key") String apiKey, @Field("user_phone_number") String phoneNumber,
                          @Field("user_password") String password, @Field("user_device_id") String deviceId,
                          @Field("user_imei_number") String imeiNumber);

    /**
     * The referral code may be empty. AccountTest registers once with "" and once with another
     * user's code, and expects that user's wallet to show 20 referral points afterwards.
     */
    @FormUrlEncoded
    @POST("register")
    Call<UserModel> register(@Field("api_key") String apiKey, @Field("user_phone_number") String phoneNumber,
                             @Field("user_referral_code") String referralCode, @Field("user_password") String password,
                             @Field("user_device_id") String deviceId, @Field("user_imei_number") String imeiNumber);

    /**
     * Takes only the key, so the answer is the same for every user.
     */
    @FormUrlEncoded
    @POST("terms_conditions")
    Call<TandQModel> getTermandCondition(@Field("api_key") String apiKey);

    /**
     * Identifies the user by user_id plus the device fields.
     */
    @FormUrlEncoded
    @POST("more_apps")
    Call<MoreAppsModel> getMoreApps(@Field("api_key") String apiKey, @Field("user_id") String userId,
                                    @Field("user_device_id") String deviceId, @Field("user_imei_number") String imeiNumber);

    /**
     * packageName names the installed app being reported.
     */
    @FormUrlEncoded
    @POST("more_apps_install")
    Call<SuccessModel> moreAppsInstall(@Field("api_key") String apiKey, @Field("app_package_name") String packageName,
                                       @Field("user_id") String userId, @Field("user_device_id") String deviceId,
                                       @Field("user_imei_number") String imeiNumber);

    /**
     * Like the terms call, this posts just the key.
     */
    @FormUrlEncoded
    @POST("gift_cards")
    Call<GiftCardModel> getGiftCards(@Field("api_key") String apiKey);

    /**
     * giftCardId and userDetail are passed through as strings chosen by the caller.
     */
    @FormUrlEncoded
    @POST("gift_card_redeem")
    Call<SuccessModel> sendGiftCardRedeem(@Field("api_key") String apiKey, @Field("gift_card_id") String giftCardId,
                                          @Field("user_detail") String userDetail, @Field("user_id") String userId,
                                          @Field("user_device_id") String deviceId, @Field("user_imei_number") String imeiNumber);

    /**
     * type selects which game's points the server records; the caller supplies it as a string.
     */
    @FormUrlEncoded
    @POST("game_points")
    Call<SuccessModel> gamePoints(@Field("api_key") String apiKey, @Field("type") String type,
                                  @Field("user_id") String userId, @Field("user_device_id") String deviceId,
                                  @Field("user_imei_number") String imeiNumber);

    /**
     * Posts to the settings path even though the method is named getPoints.
     */
    @FormUrlEncoded
    @POST("settings")
    Call<GetPointsModel> getPoints(@Field("api_key") String apiKey, @Field("user_id") String userId,
                                   @Field("user_device_id") String deviceId, @Field("user_imei_number") String imeiNumber);

    /**
     * AccountTest expects referralPoints and joinPoints in the result as strings, such as "20" and
     * "50".
     */
    @FormUrlEncoded
    @POST("wallet")
    Call<WalletPointModel> getWalletPoints(@Field("api_key") String apiKey, @Field("user_id") String userId,
                                           @Field("user_device_id") String deviceId, @Field("user_imei_number") String imeiNumber);
}
