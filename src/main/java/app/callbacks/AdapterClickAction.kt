package app.callbacks

import app.home.adapters.RecommendedProductAdapter
import app.model6.ProductViewModel

/**
 * A row click of a product list; [kind] picks the adapter it reports to. Kind 10: a product row of
 * [RecommendedProductAdapter] reports its product to onItemClick. [holder] is the clicked row.
 */
class AdapterClickAction(
    private val adapter: Any?,
    private val item: Any?,
    private val holder: Any?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Only kind 10 is built (RecommendedProductAdapter's product rows).
        (adapter as RecommendedProductAdapter).onItemClick(item as ProductViewModel)
    }
}
