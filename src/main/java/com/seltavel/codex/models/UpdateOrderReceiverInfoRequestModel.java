/*
 * Request body with three token strings and the receiver info object to apply.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class UpdateOrderReceiverInfoRequestModel {
	@SerializedName("orderToken")
	private String orderToken;
	@SerializedName("token")
	private String token;
	@SerializedName("orderProductToken")

	private String orderProductToken;
	@SerializedName("orderReceiverInfo")
	private OrderReceiverInfo orderReceiverInfo;
}
