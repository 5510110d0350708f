/*
 * Holds point, percent and count values as Integers.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class StartsModel {
	@SerializedName("point")
	private Integer point;
	@SerializedName("percent")
	private Integer percent;
	/**
	 * The JSON key count fills the field named pocountint.
	 */
	@SerializedName("count")
	private Integer pocountint;

}
