package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for a listing of other apps. It holds status, type and a more_data list, and each
 * entry describes one app by name, package, logo, link, description, points, amount, install
 * count, type, wifi flag, status and dates. Every value, including counts and points, is a string,
 * so any numeric use must parse it first.
 */
public class MoreAppsModel {

	@SerializedName("status")
	public String status;

	@SerializedName("more_data")
	public List<MoreDataItem> moreData;

	@SerializedName("type")
	public String type;

	public class MoreDataItem {

		@SerializedName("app_package_name")
		public String appPackageName;

		@SerializedName("app_amount")
		public String appAmount;

		@SerializedName("points")
		public String points;

		@SerializedName("app_status")
		public String appStatus;

		@SerializedName("app_name")
		public String appName;

		@SerializedName("logo")
		public String logo;

		@SerializedName("app_type")
		public String appType;

		@SerializedName("app_description")
		public String appDescription;

		@SerializedName("app_install_count")
		public String appInstallCount;

		@SerializedName("app_created_date")
		public String appCreatedDate;


		@SerializedName("app_link")
		public String appLink;

		@SerializedName("app_wifi_enable")
		public String appWifiEnable;

		@SerializedName("app_update_date")
		public String appUpdateDate;

		@SerializedName("id")
		public String id;
	}

}
