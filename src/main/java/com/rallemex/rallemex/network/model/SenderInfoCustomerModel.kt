/*
 * Every field is nullable and defaults to null, so an instance can be built with no arguments at
 * all.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class SenderInfoCustomerModel(
    val id: String? = null,
    val address: String? = null,
    val city: Int? = null,
    val country: Int? = null,
    val email: String? = null,
    val name: String? = null,
    val phoneNumber: String? = null,
    val phoneCountryId: Int? = null,
    val countryId: Int? = null

)
