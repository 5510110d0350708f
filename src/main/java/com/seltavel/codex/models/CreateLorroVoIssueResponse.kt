/*
 * Holds a success flag, an optional message and a private issue id string.
 */
package com.seltavel.codex.models

data class CreateLorroVoIssueResponse(
    var success: Boolean,
    var message: String? = null,
    private var issueId: String? = null
)
