/*
 * Product description texts. The long and short keys map to _long and _short because long and
 * short are Java keywords.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class ProductDetailDescriptionViewModel {
    @SerializedName("bonnyfoodText")
    private String bonnyfoodText;
    @SerializedName("long")
    private String _long;
    @SerializedName("short")
    private String _short;

}
