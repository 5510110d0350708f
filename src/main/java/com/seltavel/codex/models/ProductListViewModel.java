package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the object found under the JSON key data.
 */
public class ProductListViewModel {
	@SerializedName("data")
	private ProductListCategoryViewModel data;
}
