/*
 * Response holding a deeplink URL, a shouldOpenBrowser flag and a location object.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class SeoToDeeplinkViewModel {
	@SerializedName("deeplinkUrl")
	private String deeplinkUrl;
	@SerializedName("shouldOpenBrowser")
	private Boolean shouldOpenBrowser;
	@SerializedName("location")
	private LocationModel location;

}
