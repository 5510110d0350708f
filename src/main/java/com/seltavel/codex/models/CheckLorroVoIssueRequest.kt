/*
 * Sends an order item token together with an integer button type.
 */
package com.seltavel.codex.models

data class CheckLorroVoIssueRequest(
    val orderItemToken: String,
    val buttonType: Int
)
