/*
 * Moshi maps each contract text to the property of the same JSON name; only walletContract is
 * nullable, with a default of null.
 */
package com.rallemex.data.models

import com.squareup.moshi.Json

data class CsContractModel(
    @Json(name = "customer")
    val customer: String,
    @Json(name = "permission")
    val permission: String,
    @Json(name = "personelDataPermission")
    val personelDataPermission: String,
    @Json(name = "faq")
    val faq : String,
    @Json(name = "privacyContract")
    val privacyContract : String,
    @Json(name = "registerCardContract")
    val registerCardContract : String,
    @Json(name = "corporateAccountPrivacyContract")
    val corporateAccountPrivacyContract: String,
    @Json(name = "walletContract")
    val walletContract: String? = null,
)
