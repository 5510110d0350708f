/*
 * Reports a success flag, false by default, with an optional message.
 */
package com.seltavel.codex.models

data class CheckLorroVoIssueResponse(
    var success: Boolean = false,
    var message: String? = null
)
