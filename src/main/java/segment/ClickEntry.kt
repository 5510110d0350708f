/*
 * Models one promotion entry as a data class that both Moshi and kotlinx.serialization can map.
 * Each Json and SerialName pair names the same snake_case key, and ViewedPayload carries a list of
 * these entries.
 */
package segment

import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only mainSelection has no default, so it is the one key a kotlinx decode requires; creative,
 * name and position need no SerialName because their property names already equal their keys.
 */
@Serializable
data class ClickEntry(
	@Json(name = "promotion_id")
	@SerialName("promotion_id")
	val promotionId: String? = null,

	@Json(name = "creative")
	val creative: String? = null,

	@Json(name = "name")
	val name: String? = null,

	@Json(name = "position")
	val position: Int? = null,

	@Json(name = "main_selection")
	@SerialName("main_selection")
	val mainSelection: String,

	@Json(name = "target_url")
	@SerialName("target_url")
	val targetUrl: String? = null,

	@Json(name = "page_type")
	@SerialName("page_type")
	val pageType: String? = null,
) {
	/**
	 * Prints each field under its JSON key name.
	 */
	override fun toString(): String =
		"SegmentPromotion(promotion_id=$promotionId, creative=$creative, name=$name, position=$position, " +
			"main_selection=$mainSelection, target_url=$targetUrl, page_type=$pageType)"
}
