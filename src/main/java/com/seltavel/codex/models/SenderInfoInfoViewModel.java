/*
 * Joins the customer object and the bill detail object under one sender info node.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class SenderInfoInfoViewModel {
	@SerializedName("customer")
	private SenderInfoCustomerViewModel customer;
	@SerializedName("billDetail")
	private SenderInfoBillDetailViewModel billDetail;
}
