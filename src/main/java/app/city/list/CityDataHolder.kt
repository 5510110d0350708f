/*
 * Binds items by kind; kind 0 throws ClassCastException on any item, other kinds do nothing.
 */
package app.city.list

import app.ui2.BindingViewHolder
import androidx.viewbinding.ViewBinding

class CityDataHolder(binding: ViewBinding, val kind: Int) : BindingViewHolder(binding) {
    override fun bindItem(data: Any) {
        when (this.kind) {
            // kind 0 accepts no item type
            0 -> throw ClassCastException()
        }
    }

}
