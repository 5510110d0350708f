/*
 * Holds one keyword field, shaped the same as SearchRequestModel.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class SearchSuggestRequestModel {
	@SerializedName("keyword")
	private String keyword;
}
