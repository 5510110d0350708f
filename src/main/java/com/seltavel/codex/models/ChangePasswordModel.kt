/*
 * Holds the old, new and confirming password values, all nullable and private.
 */
package com.seltavel.codex.models

data class ChangePasswordModel (
        private var oldPassword: String?,
        private var newPassword: String?,
        private var passwordConfirm: String?
)
