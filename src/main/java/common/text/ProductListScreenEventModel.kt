/*
 * Carries optional analytics fields describing a product list screen, plus a deals-of-the-day
 * flag.
 */
package common.text

data class ProductListScreenEventModel(
    val category: String?,
    val listType: String?,
    val isDealsOfTheDay: Boolean,
    val searchKeyword: String?,
    val opportunityPageType: Int?
)
