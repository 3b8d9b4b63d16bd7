package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for help history: status, type and a data list where each entry pairs a question
 * with its answer, a status and a creation date.
 */
public class HelpHistoryModel {

	@SerializedName("status")
	public String status;

	@SerializedName("data")
	public List<DataItem> data;

	@SerializedName("type")
	public String type;

	public class DataItem {

		@SerializedName("answer")
		public String answer;

		@SerializedName("created_date")
		public String createdDate;

		@SerializedName("status")
		public String status;

		@SerializedName("question")
		public String question;
	}

}
