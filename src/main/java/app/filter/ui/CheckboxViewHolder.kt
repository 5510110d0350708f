/*
 * Copies one FilterItem onto a card row: its name, its checked state on the checkbox, title and
 * card, and its image loaded with Coil.
 */
package app.filter.ui

import android.widget.TextView
import app.basket.ClickDispatcher
import app.ui.binding.MultiViewHolder
import app.ui2.BindingViewHolder
import coil.load
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox

class CheckboxViewHolder(
    val adapter: CheckboxAdapter,
    val binding: MultiViewHolder
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        // Casting to FilterItem makes this call resolve to the typed overload below rather than
        // recurse into itself.
        bindItem(item as FilterItem)
    }

    fun bindItem(data: FilterItem) {
        (binding.thirdView as TextView).text = data.displayName
        (binding.thirdView as TextView).isSelected = data.isChecked
        (binding.firstView as MaterialCheckBox).isChecked = data.isChecked
        (binding.root as MaterialCardView).isSelected = data.isChecked
        (binding.secondView as NetworkImageView).load(data.image)
        (binding.root as MaterialCardView).setOnClickListener(ClickDispatcher(2, adapter, data))
    }
}
