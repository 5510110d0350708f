package com.rallemex.rallemex.ui.basket

/**
 * A toast for the basket screen: its text, and whether it reports an error (null counts as success).
 */
data class BasketMessage(
    val text: String?,
    val isError: Boolean?
)
