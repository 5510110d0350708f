/*
 * Holds whether legal permission is confirmed, which is false by default.
 */
package com.seltavel.codex.models

data class LegalPermissionConfirmedResponse(
    val isLegalPermissionConfirmed: Boolean = false
)
