/*
 * Holds an integer key, a string value and a showValue flag, each null when its JSON key is
 * missing.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class PlaceTypeModel {
    @SerializedName("key")
    private Integer key;
    @SerializedName("value")
    private String value;
    @SerializedName("showValue")
    private Boolean showValue;
}
