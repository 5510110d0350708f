/*
 * Tax number and office strings, under the same keys as SenderInfoBillDetailTaxViewModel.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class UpdateSenderInfoTaxModel {
	@SerializedName("number")
	private String number;
	@SerializedName("office")
	private String office;

}
