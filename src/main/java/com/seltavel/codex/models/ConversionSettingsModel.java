/*
 * Groups the install, payment and remarketing conversion blocks under one Gson-mapped object.
 * Getters exist for install and payment, and each returns null when its block is missing from the
 * JSON.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class ConversionSettingsModel {
    @SerializedName("install")
    private ConversionSettingsInstallModel install;
    @SerializedName("payment")
    private ConversionSettingsPaymentModel payment;
    @SerializedName("remarketing")
    private ConversionSettingsRemarketingModel remarketing;

    public ConversionSettingsInstallModel getInstall() {
        return install;
    }

    public ConversionSettingsPaymentModel getPayment() {
        return payment;
    }
}
