/*
 * Install-conversion identifiers read by Gson: an id and a label for Android and for iOS. Getters
 * are provided for the Android id and label.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class ConversionSettingsInstallModel {
    @SerializedName("androidId")
    private String androidId;
    @SerializedName("androidLabel")
    private String androidLabel;
    @SerializedName("iosId")
    private String iosId;
    @SerializedName("iosLabel")
    private String iosLabel;

    public String getAndroidId() {
        return androidId;
    }

    public String getAndroidLabel() {
        return androidLabel;
    }
}
