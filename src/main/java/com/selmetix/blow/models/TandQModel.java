package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for the terms and conditions response. It holds a status and a data list, and each
 * entry carries an id, title, description, status and created date, all as strings, read by their
 * terms_conditions_ keys.
 */
public class TandQModel {

	@SerializedName("status")
	public String status;

	@SerializedName("data")
	public List<DataItem> data;

	public class DataItem {

		@SerializedName("terms_conditions_created_date")
		public String termsConditionsCreatedDate;

		@SerializedName("terms_conditions_status")
		public String termsConditionsStatus;

		@SerializedName("terms_conditions_title")
		public String termsConditionsTitle;

		@SerializedName("terms_conditions_id")
		public String termsConditionsId;

		@SerializedName("terms_conditions_description")
		public String termsConditionsDescription;
	}

}
