package com.selmetix.blow.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for notifications: a status and a data list of entries with id, title, link, type,
 * status and time strings.
 */
public class NotificationModel {

	@SerializedName("status")
	public String status;

	@SerializedName("data")
	public List<DataItem> data;

	public class DataItem {

		/**
		 * The key notificaiton_time must keep this spelling to match the response, or the time
		 * stays null.
		 */
		@SerializedName("notificaiton_time")
		public String notificaitonTime;

		@SerializedName("notification_id")
		public String notificationId;

		@SerializedName("notification_link")
		public String notificationLink;

		@SerializedName("notification_status")
		public String notificationStatus;

		@SerializedName("notification_title")
		public String notificationTitle;

		@SerializedName("notification_type")
		public String notificationType;
	}

}
