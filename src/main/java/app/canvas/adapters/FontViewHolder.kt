/*
 * Binds one font row: the text view takes the model's typeface, its selected state mirrors the
 * model's flag, and clicks go through a ClickDispatcher holding the adapter and this holder.
 */
package app.canvas.adapters

import app.basket.ClickDispatcher
import app.ui.binding.SingleTextHolder
import app.ui2.BindingViewHolder

internal class FontViewHolder(private val adapter: FontAdapter,
                              val binding: SingleTextHolder) :
    BindingViewHolder(binding) {
    override fun bindItem(data: Any) =
        bindFont(data as FontAdapterModel)

    fun bindFont(data: FontAdapterModel) =
            with(binding.rootView) {
                setOnClickListener(ClickDispatcher(27, adapter, this@FontViewHolder))

                typeface = data.model.typeface
                isSelected = data.isSelected
            }
}
