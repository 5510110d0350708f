/*
 * Verification result: region ids string, message, state, city and postal code.
 */
package com.seltavel.codex.models

data class AddressVerifyResponse(
    val regionIdListStr: String,
    val message: String,
    private val stateId: Int,
    val cityId: Int,
    private val postalCode: String
)
