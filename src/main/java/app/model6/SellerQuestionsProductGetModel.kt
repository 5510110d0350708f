/*
 * Parses a product's seller questions setup: the product, optional sort and category filters, an
 * asking flag and three status messages.
 */
package app.model6

import com.rallemex.rallemex.network.model.FilterItem
import com.squareup.moshi.Json

/**
 * Only the two filter lists are nullable; the rest are declared non-null.
 */
data class SellerQuestionsProductGetModel(
    @Json(name = "product") val product: SellerQuestionsProductModel,
    @Json(name = "sortTypes") val sortTypes: List<FilterItem>?,
    @Json(name = "categoryFilterTypes") val categoryFilterTypes: List<FilterItem>?,
    @Json(name = "questionCanBeAskedToSeller") val questionCanBeAskedToSeller: Boolean,
    @Json(name = "noNewQuestionsAllowedMessage") val noNewQuestionsAllowedMessage: String,
    @Json(name = "noSellerQuestionMessage") val noSellerQuestionMessage: String,
    @Json(name = "noSearchResultMessage") val noSearchResultMessage: String
)
