/*
 * Customer fields of the sender info as read from JSON.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class SenderInfoCustomerViewModel {
	@SerializedName("id")
	private String id;
	@SerializedName("name")
	private String name;
	@SerializedName("email")
	private String email;
	@SerializedName("phoneCountryId")
	private Integer phoneCountryId;
	@SerializedName("phoneNumber")
	private String phoneNumber;
	@SerializedName("country")
	private Integer country;
	@SerializedName("city")
	private Integer city;
	/**
	 * country and countryId are separate Integer keys, and Gson fills each field from its own key.
	 */
	@SerializedName("countryId")
	private Integer countryId;
	@SerializedName("guid")
	private String guid;
	@SerializedName("address")
	private String address;
}
