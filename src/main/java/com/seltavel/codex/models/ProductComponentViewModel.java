/*
 * One content row of a product: its name, an amount and the unit name, each returned by a getter
 * and null when absent.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class ProductComponentViewModel {
    @SerializedName("contentName")
    private String contentName;
    /**
     * Stored as a Double, so fractional amounts such as 2.5 are kept.
     */
    @SerializedName("numberShow")
    private Double numberShow;
    @SerializedName("unitName")
    private String unitName;

    public String getContentName() {
        return contentName;
    }

    public Double getNumberShow() {
        return numberShow;
    }

    public String getUnitName() {
        return unitName;
    }
}
