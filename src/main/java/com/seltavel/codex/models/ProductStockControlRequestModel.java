/*
 * Request body for a stock check on one variant and quantity. Both fields start as null and the
 * caller sets them before Gson writes them.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class ProductStockControlRequestModel {
    @SerializedName("variantId")
    private Integer variantId = null;
    @SerializedName("quantity")
    private Integer quantity = null;


    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setVariantId(Integer variantId) {
        this.variantId = variantId;
    }
}
