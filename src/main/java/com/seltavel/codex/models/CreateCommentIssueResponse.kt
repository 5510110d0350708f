/*
 * Carries an optional success flag and issue id, both null by default.
 */
package com.seltavel.codex.models

data class CreateCommentIssueResponse(
    private var success: Boolean? = null,
    private var issueId: Int? = null
)
