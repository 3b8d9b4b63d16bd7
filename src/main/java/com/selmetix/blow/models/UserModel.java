package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a user response. It holds type and status at the top and a single data object,
 * not a list, whose snake_case fields match their JSON keys one to one. That object covers the
 * device id, IMEI, phone number, referral code, user id, status and creation date, all as strings.
 */
public class UserModel {

	@SerializedName("data")
	public Data data;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;

	public class Data {
		@SerializedName("user_device_id")
		public String user_device_id;

		@SerializedName("user_create_date")
		public String user_create_date;

		@SerializedName("user_phone_number")
		public String user_phone_number;

		@SerializedName("user_imei_number")
		public String user_imei_number;

		@SerializedName("user_referral_code")
		public String user_referral_code;

		@SerializedName("user_id")
		public String user_id;

		@SerializedName("user_status")
		public String user_status;

	}
}
