/*
 * Response carrying a token object under auth and a success message string.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class RecoverViewModel {
	@SerializedName("auth")
	private TokenViewModel auth;
	@SerializedName("successMessage")
	private String successMessage;
}
