/*
 * Result of a password recovery: a success message and an optional auth token.
 */
package com.seltavel.codex.models

data class RecoverPasswordViewModel(
    val successMessage: String,
    val auth: TokenViewModel?
)
