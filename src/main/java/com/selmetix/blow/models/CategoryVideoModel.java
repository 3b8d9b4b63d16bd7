package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for the videos in a category. The top level holds type, status and a data list, and
 * each entry pairs the category's name and image with the video's id, title, thumbnail, link,
 * points, category id and creation date.
 */
public class CategoryVideoModel {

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

		@SerializedName("id")
		public String id;

		@SerializedName("video_thumb")
		public String videoThumb;

		@SerializedName("video_title")
		public String videoTitle;

		@SerializedName("video_link")
		public String videoLink;

		@SerializedName("video_points")
		public String videoPoints;

		@SerializedName("video_category_id")
		public String videoCategoryId;

		@SerializedName("video_created_date")
		public String videoCreatedDate;

		/**
		 * Arrives as a string rather than a boolean; when the key is absent the field stays null.
		 */
		@SerializedName("is_watched")
		public String isWatched;

	}

}
