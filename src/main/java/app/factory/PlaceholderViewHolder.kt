package app.factory

import android.view.View
import app.model6.OrderListItem
import app.ui2.BaseViewHolder

class PlaceholderViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Binds nothing. The cast only checks that the item is a divider.
     */
    override fun bindItem(item: Any) {
        item as OrderListItem.OrderDividerItem
    }
}
