package app.similarproducts

import similarproducts.SimilarProductsPageState

/** A screen's content state: its value once loaded, null while it loads. */
data class BaseState<T>(val data: T?)

/** The similar products sheet's content: the page state its pager shows. */
typealias SimilarProductsState = SimilarProductsPageState

/** A product of the similar products list, as the list's click hands it on. */
typealias ProductEntity = app.model6.ProductViewModel
