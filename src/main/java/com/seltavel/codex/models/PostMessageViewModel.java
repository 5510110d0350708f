/*
 * Response holding an id and a success message, both null when absent from the JSON.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class PostMessageViewModel {
	@SerializedName("id")
	private Integer id;
	@SerializedName("successMessage")
	private String successMessage;
}
