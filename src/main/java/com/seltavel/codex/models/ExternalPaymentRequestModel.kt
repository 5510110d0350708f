/*
 * Parcelable holder for an encrypted order id, an encrypted customer id and a payment channel
 * code, all of which are optional.
 */
package com.seltavel.codex.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalPaymentRequestModel(
    val encryptedOrderId: String? = null,
    val paymentChannel: Int? = null,
    val encryptedCustomerId: String? = null
) : Parcelable
