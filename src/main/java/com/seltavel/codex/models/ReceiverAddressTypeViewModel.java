/*
 * Wraps the list found under receiverAddressTypes, and the field is null when that key is absent.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceiverAddressTypeViewModel {
	@SerializedName("receiverAddressTypes")
	private List<ReceiverAddressTypeDetailViewModel> receiverAddressTypes;
}
