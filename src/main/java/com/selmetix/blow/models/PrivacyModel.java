package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for the privacy policy response. It holds a status and a data list of policy
 * entries, so several may arrive, and each entry has an id, title, description, status and created
 * date as strings.
 */
public class PrivacyModel {

	@SerializedName("status")
	public String status;

	@SerializedName("data")
	public List<DataItem> data;

	public class DataItem {

		@SerializedName("privacy_policy_created_date")
		public String privacyPolicyCreatedDate;

		@SerializedName("privacy_policy_status")
		public String privacyPolicyStatus;

		@SerializedName("privacy_policy_title")
		public String privacyPolicyTitle;

		@SerializedName("privacy_policy_description")
		public String privacyPolicyDescription;

		@SerializedName("privacy_policy_id")
		public String privacyPolicyId;
	}

}
