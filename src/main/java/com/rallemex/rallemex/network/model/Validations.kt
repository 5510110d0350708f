/*
 * Validation settings for phone numbers, password, surname, email domains and invoice names. The
 * invoice-name rules default to an empty list.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class Validations(
    val phone: String,
    val turkeyPhone: String,
    val passwordCount: Int,
    val surnameRegex: String,
    val emailDomainSuggestions: List<String>,
    val invoiceNameValidations: List<InvoiceNameValidation> = emptyList()
)
