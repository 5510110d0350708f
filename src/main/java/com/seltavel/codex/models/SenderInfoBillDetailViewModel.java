/*
 * Billing details read from JSON: the company, a nested tax object, the list of invoice-use
 * options, the chosen useOfInvoice value and a flag for showing that choice.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SenderInfoBillDetailViewModel {
	@SerializedName("company")
	private String company;
	@SerializedName("tax")
	private SenderInfoBillDetailTaxViewModel tax;
	@SerializedName("useOfInvoiceList")
	private List<UseOfInvoiceModel> useOfInvoiceList;
	@SerializedName("useOfInvoice")
	private Integer useOfInvoice;
	@SerializedName("showUseOfInvoice")
	private Boolean showUseOfInvoice;
}
