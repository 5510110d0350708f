/*
 * Holds a message with an integer type, a title, the message text and a return URL.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class ViewModelMessage {
	@SerializedName("type")
	private Integer type;
	@SerializedName("title")
	private String title;
	@SerializedName("message")
	private String message;
	@SerializedName("returnUrl")
	private String returnUrl;
}
