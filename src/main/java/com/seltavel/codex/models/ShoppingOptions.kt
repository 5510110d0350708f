/*
 * Groups read-only checkout flags; each defaults to false, so ShoppingOptions() turns every option
 * off.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

/**
 * Keep shields the class from code shrinking.
 */
@Keep
data class ShoppingOptions(

    val hasExtraProduct: Boolean = false,
    val salesContractCheck: Boolean = false,
    val isInvoicePermissionVisible: Boolean = false,
    val isPermittedPersonalData: Boolean = false,
    val showContractCheckBox: Boolean = false,
    val showCardMessagePage: Boolean = false,
    val hasCampaign: Boolean = false,
    val hasSubscription: Boolean = false,
    val hasNormalProduct: Boolean = false
)
