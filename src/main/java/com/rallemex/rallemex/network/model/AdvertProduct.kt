/*
 * Groups product view models with a count and icon text; products is reassignable.
 */
package com.rallemex.rallemex.network.model

import app.model6.ProductViewModel

data class AdvertProduct(
        var products: List<ProductViewModel>,
        val productCount: Int,
        val advertIconText: String
)
