/*
 * Holds the result of a pay call as read from JSON. Five fields have getters; the rest are filled
 * by Gson and have no accessor in this class.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class PayResponseViewModel {
	@SerializedName("payPalParameters")

	private PayPalParameters payPalParameters;

	@SerializedName("content")

	private String content;

	@SerializedName("externalPaymentIdetifier")

	private String externalPaymentIdetifier;

	@SerializedName("orderToken")

	private String orderToken;

	@SerializedName("redirectType")

	private Integer redirectType;

	@SerializedName("threeDsRequired")

	private Boolean threeDsRequired;
	@SerializedName("blocked")

	private Boolean blocked;
	@SerializedName("completed")

	private Boolean completed;
	/**
	 * The JSON key registerCardSignup differs in case from the field name, and Gson matches on the
	 * key.
	 */
	@SerializedName("registerCardSignup")
	private RegisterCardSignup registerCardSignUp;
	/**
	 * Filled from the JSON key voucherErrorPopup, not from a key matching the field name.
	 */
	@SerializedName("voucherErrorPopup")

	private CouponsErrorPopupModel couponsErrorPopupModel;
	/**
	 * Filled from the JSON key walletData.
	 */
	@SerializedName("walletData")

	private WalletPayResponse walletPayResponse;
	@SerializedName("showRegisterCard")
	private Boolean showRegisterCard;
	@SerializedName("segment")

	private PaySegmentModel segment;
	@SerializedName("savedCardId")

	private Integer savedCardId;

	public String getContent() {
		return content;
	}

	public String getExternalPaymentIdetifier() {
		return externalPaymentIdetifier;
	}

	public String getOrderToken() {
		return orderToken;
	}

	/**
	 * Boxed, so it is null when redirectType is absent from the response.
	 */
	public Integer getRedirectType() {
		return redirectType;
	}

	/**
	 * Returns a boxed Boolean that is null when threeDsRequired is absent, and unboxing that null
	 * directly throws NullPointerException.
	 */
	public Boolean getThreeDsRequired() {
		return threeDsRequired;
	}
}
