/*
 * Holds an order token, a card-registration flag and optional signup data.
 */
package com.seltavel.codex.models

data class CheckPayment (
        var orderToken: String = "",
        var showRegisterCard:Boolean = false,
        var registerCardSignUp: RegisterCardSignup? = null
)
