package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for redeem history. It holds status, type and a data list where each entry records
 * one gift card redemption's type, amount, points, logo, user id and details, plus a status, a
 * reason and a creation date, with every value kept as a string.
 */
public class RedeemHistoryModel {

	@SerializedName("data")
	public List<DataItem> data;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;

	public class DataItem {

		@SerializedName("gift_card_amount")
		public String giftCardAmount;

		@SerializedName("gift_card_points")
		public String giftCardPoints;

		@SerializedName("user_id")
		public String userId;

		@SerializedName("gift_card_logo")
		public String giftCardLogo;

		@SerializedName("status")
		public String status;

		@SerializedName("reason")
		public String reason;

		@SerializedName("gift_card_type")
		public String giftCardType;

		@SerializedName("created_date")
		public String createdDate;

		@SerializedName("user_detail")
		public String userDetail;
	}

}
