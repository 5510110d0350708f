/*
 * Response carrying a token object under auth, an order token, an isRegistered flag and a success
 * message, with absent keys left null.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class RegisterViewModel {
	@SerializedName("auth")
	private TokenViewModel auth;
	@SerializedName("orderToken")
	private String orderToken;
	@SerializedName("isRegistered")
	private Boolean isRegistered;
	@SerializedName("successMessage")
	private String successMessage;
}
