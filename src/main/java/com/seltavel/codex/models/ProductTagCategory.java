/*
 * Breadcrumb entry from JSON with an id, a name, a link, an image link and a type given as a
 * string enum.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class ProductTagCategory {
	@SerializedName("id")

	private Integer id;

	@SerializedName("name")

	private String name;
 @SerializedName("link")

	private String link;

	@SerializedName("imageLink")

	private String imageLink;

	@SerializedName("breadCrumpType")

	private BreadCrumpTypeEnum breadCrumpType;

	/**
	 * Gson matches only the exact strings Store and Tag, so any other string leaves breadCrumpType
	 * null. toString returns the same string.
	 */
	public enum BreadCrumpTypeEnum {
		@SerializedName("Store")
		STORE("Store"),
		@SerializedName("Tag")
		TAG("Tag");

		private String value;

		BreadCrumpTypeEnum(String value) {
			this.value = value;
		}

		public static BreadCrumpTypeEnum[] getAllValues() {
			return new BreadCrumpTypeEnum[]{STORE, TAG};
		}

		@Override
		public String toString() {
			return value;
		}
	}

}
