/*
 * Wraps a list of recommended product view models.
 */
package com.seltavel.codex.models

data class RecommendProductsViewModel(val products: List<ProductViewModel>)
