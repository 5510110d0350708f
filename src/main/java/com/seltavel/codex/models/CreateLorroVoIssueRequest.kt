/*
 * Pairs an order item token with an integer button type for a request.
 */
package com.seltavel.codex.models

data class CreateLorroVoIssueRequest(
    private val orderItemToken: String,
    private val lorroVoIssueButtonType: Int
)
