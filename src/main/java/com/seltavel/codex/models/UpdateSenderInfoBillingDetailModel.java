/*
 * Billing part of a sender update: the company, a nested tax object and the useOfInvoice value.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class UpdateSenderInfoBillingDetailModel {
	@SerializedName("company")

	private String company;
	@SerializedName("tax")

	private UpdateSenderInfoTaxModel tax;
	@SerializedName("useOfInvoice")

	private Integer useOfInvoice;
}
