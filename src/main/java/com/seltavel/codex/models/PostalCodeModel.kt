/*
 * Links a country id to its count of postal codes.
 */
package com.seltavel.codex.models

data class PostalCodeModel(
    val countryId: Int,
    val postalCodeCount: Int
)
