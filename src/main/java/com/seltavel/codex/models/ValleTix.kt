/*
 * Immutable product record with complaint data and a country list; every field is non-null.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ValleTix(
    val orderProductId: Int,
    val productName: String,
    val productImageUrl: String,
    val updateCustomerComplaints: CustomerComplaints,
    val countryCodeList: List<Country>,
)
