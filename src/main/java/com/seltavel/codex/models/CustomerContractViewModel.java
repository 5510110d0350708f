/*
 * Wraps one customer contract model read from the contracts JSON key.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class CustomerContractViewModel {

    @SerializedName("contracts")
    private CustomerContractModel contracts;
}
