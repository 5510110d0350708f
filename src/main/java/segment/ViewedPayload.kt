/*
 * Describes a viewed list of promotions with nested ClickEntry items, mappable by both Moshi and
 * kotlinx.serialization; kotlinx can only decode it because ClickEntry is Serializable too.
 */
package segment

import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * category has no default, so with default kotlinx settings its key must be present even when the
 * value is null; promotions and mainSelection must be present and non-null.
 */
@Serializable
data class ViewedPayload(
	@Json(name = "category")
	val category: String?,

	@Json(name = "promotions")
	val promotions: List<ClickEntry>,

	@Json(name = "main_selection")
	@SerialName("main_selection")
	val mainSelection: String,

	@Json(name = "pagination")
	val pagination: Int? = null,

	@Json(name = "page_type")
	@SerialName("page_type")
	val pageType: String? = null,

	@Json(name = "list_id")
	@SerialName("list_id")
	val listId: String? = null,

	@Json(name = "url")
	val url: String? = null,
) {
	override fun toString(): String =
		"SegmentPromotionsViewed(category=$category, promotions=$promotions, main_selection=$mainSelection, " +
			"pagination=$pagination, page_type=$pageType, listId=$listId, url=$url)"
}
