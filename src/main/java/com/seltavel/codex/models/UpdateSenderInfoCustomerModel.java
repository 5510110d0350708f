/*
 * Customer part of a sender update, as written to JSON.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class UpdateSenderInfoCustomerModel {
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
	 * This model sends a region key where SenderInfoCustomerViewModel reads countryId, and that
	 * one key is the only difference between the two shapes.
	 */
	@SerializedName("region")
	private Integer region;
	@SerializedName("guid")
	private String guid;
	@SerializedName("address")
	private String address;
}
