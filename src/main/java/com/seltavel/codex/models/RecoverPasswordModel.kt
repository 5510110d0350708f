/*
 * Nullable fields for a password recovery request: email, token and both new passwords.
 */
package com.seltavel.codex.models

data class RecoverPasswordModel(
    private val email: String?,
    private val recoveryToken: String?,
    private val newPassword: String?,
    private val confirmPassword: String?
)
