/*
 * One price range option with a string value, its text and a selected flag.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class PriceRangeViewModel {

	@SerializedName("value")
	private String value;
	@SerializedName("text")
	private String text;
	@SerializedName("selected")
	private Boolean selected;
}
