/*
 * Tax details of a bill: a number and an office, both strings.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class SenderInfoBillDetailTaxViewModel {
	@SerializedName("number")
	private String number;
	@SerializedName("office")
	private String office;
}
