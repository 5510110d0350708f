/*
 * One address type option with an integer key, a value string and placeholder text, read from
 * JSON.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class ReceiverAddressTypeDetailViewModel {
	@SerializedName("key")
	private Integer key;
	@SerializedName("value")
	private String value;
	@SerializedName("placeholder")
	private String placeholder;


}
