/*
 * Top-level wrapper whose conversion key holds the settings; callers reach install and payment
 * data through getConversion.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class ConversionSettingsViewModel {
    @SerializedName("conversion")
    private ConversionSettingsModel conversion;

    public ConversionSettingsModel getConversion() {
        return conversion;
    }
}
