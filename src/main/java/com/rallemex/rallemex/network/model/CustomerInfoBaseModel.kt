/*
 * Customer details payload with name and email required and the rest nullable; country defaults to
 * 0 while phoneCountryId defaults to null.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class CustomerInfoBaseModel(
    val name: String,
    val email: String,
    val tax: TaxInfoModel?,
    val address: String?,
    val phone: String?,
    val phoneCountryId: Int? = null,
    val country: Int? = 0,
    val companyName: String?
)
