package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a single page response. It holds type, status and one data object, not a list,
 * with the page's id, name, type, status, description and creation date as strings.
 */
public class FPTmodel {

	@SerializedName("data")
	public Data data;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;

	public class Data {

		@SerializedName("page_name")
		public String pageName;

		@SerializedName("page_status")
		public String pageStatus;

		@SerializedName("created_date")
		public String createdDate;

		@SerializedName("page_description")
		public String pageDescription;

		@SerializedName("page_id")
		public String pageId;

		@SerializedName("page_type")
		public String pageType;
	}

}
