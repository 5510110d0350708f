/*
 * Carries shopping cart item identifiers, each possibly null, in the same shape as the update
 * request.
 */
package com.seltavel.codex.models

data class ShoppingCartRemoveModel(
    val shoppingCartItemIdentifier: List<String?>,
)
