/*
 * Shows one SavedCreditCard in a card row held by a MultiViewHolder. The adapter's generic
 * bindItem casts the item and hands it to bind, which wires the click and copies the selection
 * state, the title and the formatted number into the row's views.
 */
package app.ui.holder

import android.widget.RadioButton
import android.widget.TextView
import app.ui.binding.MultiViewHolder
import app.ui2.BindingViewHolder
import app.ui.actions.DeferredAction
import app.ui.extensions.setDebouncedClick
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.google.android.material.card.MaterialCardView

internal class SavedCardViewHolder(
    private val listener: MixedViewAdapter,
    private val binding: MultiViewHolder
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        // An item of any other type throws ClassCastException here.
        bind(item as SavedCreditCard)
    }

    fun bind(data: SavedCreditCard) {
        with(binding) {
            (root as MaterialCardView).run {
                setDebouncedClick { DeferredAction(10, data, listener).invoke() }
                // Card, radio button and selection state all follow data.selected.
                isSelected = data.selected
            }

            (firstView as RadioButton).isChecked = data.selected

            (thirdView as TextView).text = data.title
            // Masks the middle of the card number, e.g. 123456******7890.
            (secondView as TextView).text = kotlin.runCatching {
                // A pan shorter than six characters makes substring throw, so runCatching leaves
                // the text empty.
                String.format(
                    "%s******%s",
                    data.cardPan.substring(0, 6),
                    data.cardPan.substring(6)
                )
            }.getOrDefault("")
        }
    }
}
