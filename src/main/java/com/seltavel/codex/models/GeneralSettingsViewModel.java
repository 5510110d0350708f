/*
 * App-wide settings response mapped by Gson. It bundles company information, contact status, a
 * receiver phone checkbox, WhatsApp and app-share blocks, general settings, validations and an
 * image model. Only settings and validations have getters.
 */
package com.seltavel.codex.models;

import com.rallemex.rallemex.network.model.AppShare;

import com.google.gson.annotations.SerializedName;

public class GeneralSettingsViewModel {


    @SerializedName("companyInformation")
    private CompanyInformation companyInformation;

    @SerializedName("contactStatus")
    private ContactStatus contactStatus;

    @SerializedName("receiverPhoneCheckbox")
    private ReceiverPhoneCheckbox receiverPhoneCheckbox;

    @SerializedName("whatsApp")
    private WhatsApp whatsApp;

    @SerializedName("appShare")
    private AppShare appShare;

    @SerializedName("settings")
    private Settings settings;

    /**
     * The field is named mValidations but the JSON key is validations; getValidations returns this
     * field.
     */
    @SerializedName("validations")
    private Validations mValidations;

    public Settings getSettings() {
        return settings;
    }

    @SerializedName("image")
    private ImageModel imageModel;

    public Validations getValidations() {
        return mValidations;
    }
}
