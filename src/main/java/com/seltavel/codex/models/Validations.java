/*
 * Holds validation rules that Gson fills from JSON, with one getter exposing the email domain
 * suggestions.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Validations {

    @SerializedName("turkeyPhone")
    private String turkeyPhone;

    @SerializedName("phone")
    private String phone;

    /**
     * Primitive int, so a missing key leaves 0 instead of null.
     */
    @SerializedName("passwordCount")
    private int passwordCount;

    @SerializedName("emailDomainSuggestions")
    private List<String> emailDomainSuggestions;

    @SerializedName("postalCodeHideCountries")
    private List<Integer> postalCodeHideCountries;

    @SerializedName("postalCodeRequiredCountries")
    private List<Integer> postalCodeRequiredCountries;

    /**
     * Raw List return type, so callers get unchecked elements and must cast them.
     */
    public List getEmailDomainSuggestions() {
        return emailDomainSuggestions;
    }
}
