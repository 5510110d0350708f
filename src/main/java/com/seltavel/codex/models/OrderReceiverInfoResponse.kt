/*
 * Wraps an order's receiver details, and receiverInfo may be null, so callers must check it.
 */
package com.seltavel.codex.models

data class OrderReceiverInfoResponse(
    var receiverInfo: OrderReceiverInfo?
)
