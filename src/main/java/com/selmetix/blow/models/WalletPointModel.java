package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

public class WalletPointModel {
	@SerializedName("status")
	public String status;

	/**
	 * Field names mix camelCase and snake_case; only the annotation strings must match the keys.
	 */
	@SerializedName("refferal_points")
	public String refferalPoints;

	@SerializedName("task_points")
	public String taskPoints;

	@SerializedName("join_points")
	public String join_points;

	@SerializedName("more_apps_point")
	public String moreAppsPoint;

	@SerializedName("entertainment_point")
	public String entertainment_point;
}
