/*
 * Request to create a named collection, optionally with a product id that defaults to null.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class RequestCollectionCreate(
    val collectionName: String,
    val productId: Int? = null
)
