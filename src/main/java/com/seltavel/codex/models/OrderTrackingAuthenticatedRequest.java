/*
 * Request body with paging values and a delivery filter. Gson writes deliverType as the string in
 * the chosen constant's @SerializedName.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class OrderTrackingAuthenticatedRequest {
	@SerializedName("page")
	private Integer page;
	@SerializedName("pageSize")
	private Integer pageSize;
	@SerializedName("deliverType")
	private DeliverTypeEnum deliverType;

	/**
	 * Gson matches only the exact strings None, Delivered and NotDelivered, so any other value
	 * read from JSON leaves deliverType null.
	 */
	public enum DeliverTypeEnum {
		@SerializedName("None")
		NONE("None"),
		@SerializedName("Delivered")
		DELIVERED("Delivered"),
		@SerializedName("NotDelivered")
		NOTDELIVERED("NotDelivered");

		private String value;

		DeliverTypeEnum(String value) {
			this.value = value;
		}

		/**
		 * Builds a new array on every call, so a caller that changes it does not affect other
		 * callers.
		 */
		public static DeliverTypeEnum[] getAllValues() {
			return new DeliverTypeEnum[]{NONE, DELIVERED, NOTDELIVERED};
		}

		@Override
		public String toString() {
			return value;
		}
	}

}
