package ui.myreviews.unreviewed

import android.view.View
import app.model6.OrderItem

/**
 * Clicks of an unreviewed order item: kind 0 (the review button) opens the comment screen for the
 * item's order product, any other kind (name, image) opens the item.
 */
class ReviewClickListener(
    private val adapter: UnreviewedReviewsAdapter,
    private val item: OrderItem,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> adapter.onOrderClick(item.orderProductIdHashed.orEmpty(), item.customerIdHashed.orEmpty())
            else -> adapter.onItemClick(item)
        }
    }
}
