/*
 * Holds one comment entry from JSON: a name, a rate kept as Double, and the comment text.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class OrderCommentCommentViewModel {
	@SerializedName("name")
	private String name;
	@SerializedName("rate")
	private Double rate;
	@SerializedName("comment")
	private String comment;

}
