/*
 * Four strings the video card callback copies into the editor screen's navigation arguments.
 */
package app.orderdetail

data class VideoCardUIModel(
    val path: String,
    val receiverPhone: String,
    val orderItemHashedId: String,
    val orderProductId: String
)
