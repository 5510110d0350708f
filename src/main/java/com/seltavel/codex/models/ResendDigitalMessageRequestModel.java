/*
 * Request body with one field, orderProductToken, which is filled through its setter.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class ResendDigitalMessageRequestModel {
	@SerializedName("orderProductToken")
	private String orderProductToken;

	public void setOrderProductToken(String orderProductToken) {
		this.orderProductToken = orderProductToken;
	}
}
