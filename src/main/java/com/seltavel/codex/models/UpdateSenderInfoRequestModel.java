/*
 * Request body with oId and cid strings and the nested sender object to update.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class UpdateSenderInfoRequestModel {
	@SerializedName("oId")
	private String oId;
	@SerializedName("cid")
	private String cid;
	@SerializedName("senderInfo")
	private UpdateSenderInfoSenderModel senderInfo;
}
