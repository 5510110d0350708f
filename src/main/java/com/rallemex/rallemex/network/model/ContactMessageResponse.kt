/*
 * Reply to a contact message, including whether a new customer was registered.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class ContactMessageResponse(
    val successMessage: String,
    val isNewCustomerRegistered: Boolean,
    val customerIdentifier: String
)
