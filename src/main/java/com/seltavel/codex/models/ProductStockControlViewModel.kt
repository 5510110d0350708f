/*
 * Holds stock state that defaults to not in stock, quantity 0 and no redirect, with all three
 * fields private.
 */
package com.seltavel.codex.models

data class ProductStockControlViewModel (
        private var isInStock: Boolean = false,
        private var quantity: Int =0,
        private var redirect: RedirectViewModel? = null
)
