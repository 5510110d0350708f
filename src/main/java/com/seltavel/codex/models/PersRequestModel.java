/*
 * Holds product, file and isCart with no @SerializedName, so JSON keys follow Gson's field naming.
 */
package com.seltavel.codex.models;

public class PersRequestModel {
	private int product;
	private String file;
	private boolean isCart;
}
