/*
 * Wraps one non-null collection GUID string in a data class.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class RequestCollectionGuid(
    val collectionGuid : String
)
