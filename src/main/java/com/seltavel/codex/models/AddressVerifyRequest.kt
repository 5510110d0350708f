/*
 * Optional address text, coordinates or selected id for verification; all default to null.
 */
package com.seltavel.codex.models

data class AddressVerifyRequest(
    private val address: String? = null,
    private val secondAddress: String? = null,
    private val latitude: Double? = null,
    private val longitude: Double? = null,
    private val selectedAddressId: Int? = null
)
