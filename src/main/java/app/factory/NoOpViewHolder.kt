/*
 * Holds a spacer row. Binding only casts the item to a spacer item.
 */
package app.factory

import android.view.View
import app.model6.OrderListItem
import app.ui2.BaseViewHolder

class NoOpViewHolder(view: View) : BaseViewHolder(view) {
    override fun bindItem(item: Any) {
        item as OrderListItem.OrderSpacerItem
    }
}
