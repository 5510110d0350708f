/*
 * Request body naming an order and a customer by token, with the card info to store.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class UpdateOrderCardInfoRequestModel {
	@SerializedName("orderToken")

	private String orderToken;

	@SerializedName("customerToken")

	private String customerToken;

	/**
	 * Primitive, so it is written as false unless it is set to true.
	 */
	@SerializedName("isFromThanksPage")

	private boolean isFromThanksPage;

	@SerializedName("cardInfo")

	private OrderCardInfoCardModel cardInfo;
}
