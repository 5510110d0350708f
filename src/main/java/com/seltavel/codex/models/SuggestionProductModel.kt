/*
 * Holds an optional product list as a private property, so it has no public getter.
 */
package com.seltavel.codex.models

data class SuggestionProductModel(
        private var products: List<ProductViewModel>? = null
)
