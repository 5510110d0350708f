/*
 * A customer's saved cards with account-level values: a primitive hasSubscription that defaults to
 * false, a Boolean isActive and a systemName string.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerCreditCardsViewModel {

    @SerializedName("hasSubscription")
    private boolean hasSubscription;
    @SerializedName("creditCards")
    private List<CustomerCreditCardViewModel> creditCards;
    @SerializedName("isActive")
    private Boolean isActive;
    @SerializedName("systemName")
    private String systemName;
}
