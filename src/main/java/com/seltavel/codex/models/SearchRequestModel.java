/*
 * Request body with a single keyword field and no setter.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class SearchRequestModel {
	@SerializedName("keyword")
	private String keyword;

}
