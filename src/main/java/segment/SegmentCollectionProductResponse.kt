/*
 * Wraps a single product with a success flag and a message, as read from JSON.
 */
package segment

import com.squareup.moshi.Json

data class SegmentCollectionProductResponse(
    @field:Json(name = "collectionProduct")
    val collectionProduct: SegmentCollectionProduct,

    @field:Json(name = "isSuccess")
    val isSuccess: Boolean,

    @field:Json(name = "message")
    val message: String
)
