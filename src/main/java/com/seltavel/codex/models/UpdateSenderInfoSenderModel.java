/*
 * Nests the customer and billing detail objects that together make up a sender update.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class UpdateSenderInfoSenderModel {
	@SerializedName("customer")
	private UpdateSenderInfoCustomerModel customer;
	@SerializedName("billDetail")
	private UpdateSenderInfoBillingDetailModel billDetail;
}
