package app.rx

import io.reactivex.functions.Function4
import productdetail.ui.ProductWidget

/**
 * Combines the product detail's four product carousels, in the order the view model passes them:
 * suggested, recommended (similar), last visited, adverts.
 */
class WidgetListCombiners(@JvmField val kind: Int) : Function4<Any, Any, Any, Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(suggest: Any, similar: Any, lastVisited: Any, adverts: Any): Any =
        ProductWidget(suggest as List<Any>, similar as List<Any>, lastVisited as List<Any>, adverts as List<Any>)
}
