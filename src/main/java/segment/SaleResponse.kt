/*
 * Holds a sale result that only Moshi maps, since the class has no kotlinx Serializable
 * annotation. The three segment payloads may be null, while the success flag and message are
 * always required.
 */
package segment

import com.seltavel.codex.models.SegmentPostSale
import com.squareup.moshi.Json

data class SaleResponse(
	@Json(name = "segment")
	val segment: SegmentModel?,

	@Json(name = "orderCompleted")
	val orderCompleted: SegmentOrderCompletedModel?,

	@Json(name = "postSale")
	val postSale: SegmentPostSale?,

	@Json(name = "isSuccess")
	val isSuccess: Boolean,

	@Json(name = "message")
	val message: String,
) {
	override fun toString(): String =
		"SegmentResponse(segment=$segment, orderCompleted=$orderCompleted, postSale=$postSale, " +
			"isSuccess=$isSuccess, message=$message)"
}
