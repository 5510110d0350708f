/*
 * Carries the filter options from one JSON response as four lists. sendingTypes reuses the
 * CategoryItemModel shape used for categories, and any absent list stays null.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NavigationFilterViewModel {
	@SerializedName("categories")
	
	private List<CategoryItemModel> categories;
	@SerializedName("prices")
	
	private List<PriceRangeViewModel> prices;
	@SerializedName("sendingTypes")
	
	private List<CategoryItemModel> sendingTypes;
	@SerializedName("sortTypes")
	
	private List<BaseItemModel> sortTypes;
}
