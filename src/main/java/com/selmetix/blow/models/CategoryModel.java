/*
 * Gson target for a category list response. The top level holds type and status strings plus a
 * data list, and each entry carries one category's name, image, status, created date and id, all
 * as strings.
 */
package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryModel {

	@SerializedName("data")
	public List<DataItem> data;

	@SerializedName("type")
	public String type;

	@SerializedName("status")
	public String status;

	public class DataItem {

		@SerializedName("category_image")
		public String categoryImage;

		@SerializedName("category_name")
		public String categoryName;

		@SerializedName("category_status")
		public String categoryStatus;

		@SerializedName("created_date")
		public String createdDate;

		@SerializedName("id")
		public String id;
	}

}
