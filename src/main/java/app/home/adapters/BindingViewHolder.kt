/*
 * View holder that passes each bound item, together with its binding, back to the owning adapter's
 * bind.
 */
package app.home.adapters

import androidx.viewbinding.ViewBinding

class BindingViewHolder(val adapter: BindingAdapter,
                        val binding: ViewBinding) : app.ui2.BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        adapter.bind(binding, item)
    }
}
