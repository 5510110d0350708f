/*
 * Response with a location name, an address and a success message string.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class UpdateOrderReceiverInfoViewModel {
	@SerializedName("locationName")
	private String locationName;
	@SerializedName("address")
	private String address;
	@SerializedName("successMessage")
	private String successMessage;
}
