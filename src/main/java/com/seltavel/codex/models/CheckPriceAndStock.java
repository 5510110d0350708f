/*
 * Gson-read result of a price and stock check: a message and a primitive isPayable flag that is
 * false when missing.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class CheckPriceAndStock {
    @SerializedName("message")
    private String message;
    @SerializedName("isPayable")
    private boolean isPayable;

    public String getMessage() {
        return message;
    }
    public boolean isPayable() {
        return isPayable;
    }
}
