package similarproducts

/** What the similar products sheet's pager shows: the similar products and the reviews, if any. */
data class SimilarProductsPageState(val products: List<Any?>, val comments: List<Any?>?)
