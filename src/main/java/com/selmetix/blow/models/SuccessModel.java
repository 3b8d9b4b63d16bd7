package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a result carrying type, status and earned points as a string.
 */
public class SuccessModel {
	@SerializedName("user_earned_points")
	public String userEarnedPoints;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;
}
