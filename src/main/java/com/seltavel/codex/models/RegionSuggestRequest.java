/*
 * Request body pairing a main product group id with the suggest text.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class RegionSuggestRequest {
	@SerializedName("mainProductGroupId")
	private Integer mainProductGroupId;
	@SerializedName("suggest")
	private String suggest;

}
