/*
 * Remarketing conversion id and label, read by Gson from the id and label keys.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class ConversionSettingsRemarketingModel {
    @SerializedName("id")
    private String id;
    @SerializedName("label")
    private String label;
}
