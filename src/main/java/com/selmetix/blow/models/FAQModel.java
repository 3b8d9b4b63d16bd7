package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for FAQ content: a status and a data list whose entries hold an id, title,
 * description, status and creation date, all as strings.
 */
public class FAQModel {

	@SerializedName("data")
	public List<DataItem> data;

	@SerializedName("status")
	public String status;

	public class DataItem {

		@SerializedName("faq_create_date")
		public String faqCreateDate;

		@SerializedName("faq_status")
		public String faqStatus;

		@SerializedName("faq_title")
		public String faqTitle;

		@SerializedName("faq_description")
		public String faqDescription;

		@SerializedName("faq_id")
		public String faqId;
	}

}
