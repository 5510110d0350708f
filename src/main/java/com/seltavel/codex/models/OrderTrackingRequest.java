/*
 * Request body filled through setters with customer info and an order number, both null until set.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class OrderTrackingRequest {
	@SerializedName("customerInfo")
	private String customerInfo = null;
	@SerializedName("orderNumber")
	private String orderNumber = null;
	/**
	 * No setter touches this field, so every serialized request carries version 1.
	 */
	@SerializedName("version")
	private final Integer version = 1;

	public void setCustomerInfo(String customerInfo) {
		this.customerInfo = customerInfo;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
}
