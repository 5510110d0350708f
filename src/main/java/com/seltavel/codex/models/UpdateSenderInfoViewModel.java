/*
 * Response holding only a success message string.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class UpdateSenderInfoViewModel {
	@SerializedName("successMessage")
	private String successMessage;
}
