/*
 * Payment image strings and an info text; getImages returns the list Gson built, or null when the
 * key is absent.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentImages {
    @SerializedName("images")
    private List<String> images;
    @SerializedName("paymentInfoText")
    private String paymentInfoText;

    public List<String> getImages() {
        return images;
    }
}
