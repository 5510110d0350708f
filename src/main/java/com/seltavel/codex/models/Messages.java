/*
 * Holds one message as read from JSON, and Gson leaves each boxed field null when its key is
 * absent.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class Messages {
	@SerializedName("id")
	
	private Integer id;
	@SerializedName("message")
	
	private String message;
	@SerializedName("isRead")
	
	private Boolean isRead;
	@SerializedName("createdOn")
	
	private String createdOn;
	@SerializedName("type")
	
	private Integer type;
}
