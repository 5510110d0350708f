/*
 * Pairs a non-null collection name with its GUID; both are required.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class RequestCollectionNameAndGuid(
    val collectionName : String,
    val collectionGuid: String
)
