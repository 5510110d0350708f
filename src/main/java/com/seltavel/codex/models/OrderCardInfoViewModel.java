/*
 * Wraps the object found under the JSON key cardInfo.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class OrderCardInfoViewModel {
	@SerializedName("cardInfo")
	private OrderCardInfoCardModel cardInfo;
}
