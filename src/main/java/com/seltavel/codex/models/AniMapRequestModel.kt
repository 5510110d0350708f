/*
 * Wraps a product list as a request object, with the list property kept private.
 */
package com.seltavel.codex.models

import com.seltavel.ani.models.ProductModel

data class AniMapRequestModel (
    private val products: List<ProductModel>
)
