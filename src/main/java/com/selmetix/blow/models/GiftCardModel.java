package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for the gift card catalogue. It holds status, type and a list read from the
 * more_data key, and each entry gives a card's id, type, logo, status, points, amount and currency
 * symbol as strings.
 */
public class GiftCardModel {

	@SerializedName("status")
	public String status;

	@SerializedName("type")
	public String type;

	@SerializedName("more_data")
	public List<MoreDataItem> moreData;

	public class MoreDataItem {

		@SerializedName("gift_card_points")
		public String giftCardPoints;

		@SerializedName("gift_card_amount")
		public String giftCardAmount;

		@SerializedName("gift_card_status")
		public String giftCardStatus;

		@SerializedName("gift_card_logo")
		public String giftCardLogo;

		@SerializedName("gift_card_type")
		public String giftCardType;

		@SerializedName("gift_card_id")
		public String giftCardId;

		@SerializedName("currency_symbol")
		public String currencySymbol;
	}

}
