/*
 * Request body with mail and password strings and a nested customer tracking object.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class TokenRequest {
	@SerializedName("mail")
	private String mail;
	@SerializedName("password")
	private String password;
	@SerializedName("customerTracking")
	private CustomerTrackingRequest customerTracking;

}
