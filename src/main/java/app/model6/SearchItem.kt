/*
 * Defines the row types a search list can show, and gives each one a key that
 * SearchItemDiffCallback compares to decide whether two rows are the same item.
 */
package app.model6

import java.util.UUID

/**
 * Each subclass builds its key from its own data: a count, a link key, a category or product id,
 * an image, or a list hash.
 */
sealed class SearchItem(val key: String) {

    // Search text, a history entry by default
    class SearchTextItem(val count: Int? = null, val text: String? = null, val isHistory: Boolean = true) :
        SearchItem(count.toString())

    //Searched item
    class SearchLinkItem(val key2: String, val link: String, val isBrandOrCategory: Boolean) :
        SearchItem(key2)

    // Search count
    class SearchCountItem(val count: Int) : SearchItem(count.toString())

    // Search empty view
    data object SearchEmptyModel : SearchItem(UUID.randomUUID().toString())

    //Suggestions
    class CategoryItem(val category: CategorySuggestModel, val isSuggested: Boolean = false) :
        SearchItem(category.id.toString())

    //product
    class ProductItem(val product: ProductViewModel, val searchValue: String? = null) : SearchItem(product.productId.toString())

    //Gift finder
    data class GarvaDexModel(val payload: GarvaDexSearchBanner) : SearchItem(payload.image)

    /**
     * The key is the list's hashCode, so a list with equal elements gives the same key, and any
     * change gives a new key.
     */
    data class RecommendationModel(
        val payload: List<UrlRecommendationItem>,
    ) : SearchItem(payload.hashCode().toString())

    /**
     * Like RecommendationModel, this keys on the list hash, so identical popular searches are
     * matched as the same row.
     */
    class PopularSearchesItem(val popularSearches: List<PopularSearch>) : SearchItem(popularSearches.hashCode().toString())

}
