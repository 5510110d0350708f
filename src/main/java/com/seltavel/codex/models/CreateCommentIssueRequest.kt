/*
 * Holds the issue flag, encrypted order product code and comment for a request.
 */
package com.seltavel.codex.models

data class CreateCommentIssueRequest(
    private val isCreateIssue: Boolean,
    private val orderProductCodeEncrypted: String,
    private val comment: String
)
