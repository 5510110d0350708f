/*
 * Wraps the sender info object found under the JSON key senderInfo.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class SenderInfoViewModel {
	@SerializedName("senderInfo")
	private SenderInfoInfoViewModel senderInfo;
}
