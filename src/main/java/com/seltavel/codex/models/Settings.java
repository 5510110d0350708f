/*
 * Holds application settings that Gson fills from a JSON object, each field bound to the key in
 * its SerializedName annotation. Boxed fields stay null when their key is missing, so callers must
 * check before unboxing; four of the values are exposed through getters.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Settings {

    @SerializedName("cacheTime")
    private Integer cacheTime;

    @SerializedName("defaultCouponType")
    private Integer defaultCouponType;

    @SerializedName("showStateInfo")
    private Boolean showStateInfo;

    @SerializedName("showDeliveryCountryInfo")
    private Boolean showDeliveryCountryInfo;

    /**
     * Gson fills this from a JSON array of numbers; a missing key leaves the list null rather than
     * empty.
     */
    @SerializedName("rateUsDeliveryTypes")
    private List<Integer> rateUsDeliveryTypes;

    @SerializedName("isRateUs")
    private Boolean isRateUs;

    @SerializedName("isShowUseOfInvoice")
    private Boolean isShowUseOfInvoice;

    @SerializedName("showInvoiceRequest")
    private Boolean showInvoiceRequest;

    @SerializedName("channelName")
    private String channelName;

    @SerializedName("externalDiscountEnabled")
    private Boolean externalDiscountEnabled;

    @SerializedName("arVersion")
    private String arVersion;

    @SerializedName("arMessageTimeAndroid")
    private Integer arMessageTimeAndroid;

    @SerializedName("arMessageTimeIos")
    private Integer arMessageTimeIos;

    @SerializedName("googleMapRefreshTime")
    private Integer googleMapRefreshTime;

    @SerializedName("thanksPageArFocusDayCount")
    private Integer thanksPageArFocusDayCount;

    @SerializedName("registerCustomerCardEnabled")
    private Boolean registerCustomerCardEnabled;

    @SerializedName("numberOfDigitsToVerification")
    private Integer numberOfDigitsToVerification;

    /**
     * Same rule as the integer list above: an absent key means null, not an empty list.
     */
    @SerializedName("categoryQueryParams")
    private List<String> categoryQueryParams;

    @SerializedName("hasTermsOfServiceContract")
    private Boolean hasTermsOfServiceContract;

    @SerializedName("hasPrivacyPolicyContract")
    private Boolean hasPrivacyPolicyContract;

    @SerializedName("ivrAssistantDomainUrl")
    private String ivrAssistantDomainUrl;

    @SerializedName("isShowIvrAssistantWidget")
    private Boolean isShowIvrAssistantWidget;

    @SerializedName("isShowOrderTrackingIvr")
    private Boolean isShowOrderTrackingIvr;

    @SerializedName("arUploadUrl")
    private String arUploadUrl;
    @SerializedName("customizeProductUploadUrl")
    private String customizeProductUploadUrl;

    @SerializedName("isVoucherEnabled")
    private Boolean isVoucherEnabled;

    @SerializedName("isLegalPermissionEnabledOnVouchers")
    private Boolean isLegalPermissionEnabledOnVouchers;

    @SerializedName("showCustomerCards")
    private Boolean showCustomerCards;

    @SerializedName("zopimApplicationId")
    private String zopimApplicationId;

    @SerializedName("isGoogleLoginActive")
    private Boolean isGoogleLoginActive;

    @SerializedName("isFacebookLoginActive")
    private Boolean isFacebookLoginActive;

    @SerializedName("isPostalCodeNumericKeyboard")
    private Boolean isPostalCodeNumericKeyboard;

    /**
     * The annotation, not the field name, sets the JSON key, so this field reads showQuickGift
     * despite its is prefix.
     */
    @SerializedName("showQuickGift")
    private Boolean isShowQuickGift;

    /**
     * Has no annotation, so Gson binds it to the key timeStamp; the implicit no-argument
     * constructor sets 0 first, and that value remains when the key is absent.
     */
    private long timeStamp = 0;

    /**
     * A missing key gives null here, not 0.0.
     */
    @SerializedName("csCargoCampaignMinPrice")
    private Double csCargoCampaignMinPrice;

    /**
     * Returns null when the key was absent; assigning that to an int throws NullPointerException.
     */
    public Integer getNumberOfDigitsToVerification() {
        return numberOfDigitsToVerification;
    }

    /**
     * Returned as parsed; no unit conversion or range check happens here.
     */
    public Integer getArMessageTimeAndroid() {
        return arMessageTimeAndroid;
    }

    public Integer getDefaultCouponType() {
        return defaultCouponType;
    }

    public String getIvrAssistantDomainUrl() {
        return ivrAssistantDomainUrl;
    }
}
