/*
 * Product operation request whose operation code is a plain Int, separate from Type.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class CollectionRequestProductOperation(
    val collectionGuid: String,
    val collectionProductOperationType: Int,
    val productId: Int
) {
    enum class Type {
        ADD,
        DELETE
    }
}
