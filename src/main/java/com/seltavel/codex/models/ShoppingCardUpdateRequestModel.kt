/*
 * Carries a list of shopping cart item identifiers, any of which may be null.
 */
package com.seltavel.codex.models

data class ShoppingCardUpdateRequestModel(
    val shoppingCartItemIdentifier: List<String?>,
)
