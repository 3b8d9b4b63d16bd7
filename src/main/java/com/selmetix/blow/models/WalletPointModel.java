package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

public class WalletPointModel {
	@SerializedName("status")
	public String status;

	/**
	 * Only the annotation strings must match the server's keys, as it spells them.
	 */
	@SerializedName("refferal_points")
	public String referralPoints;

	@SerializedName("task_points")
	public String taskPoints;

	@SerializedName("join_points")
	public String joinPoints;

	@SerializedName("more_apps_point")
	public String moreAppsPoint;

	@SerializedName("entertainment_point")
	public String entertainmentPoint;
}
