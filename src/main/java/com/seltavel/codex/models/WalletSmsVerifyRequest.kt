/*
 * Pairs a code with a phone number. Both properties are private.
 */
package com.seltavel.codex.models

data class WalletSmsVerifyRequest (
    private val code: String,
    private val phoneNumber: String,
)
