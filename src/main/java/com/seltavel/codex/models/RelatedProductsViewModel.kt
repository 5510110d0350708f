/*
 * Mutable data holder wrapping a list of ProductViewModel items.
 */
package com.seltavel.codex.models

data class RelatedProductsViewModel(
    var relatedProducts: List<ProductViewModel>
)
