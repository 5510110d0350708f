package app.ui.holder

import android.widget.RadioButton
import android.widget.TextView
import app.ui.binding.MultiViewHolder
import app.ui2.BindingViewHolder
import app.ui.extensions.setDebouncedClick
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.google.android.material.card.MaterialCardView

internal class SavedCardViewHolder(
    private val listener: MixedViewAdapter,
    private val binding: MultiViewHolder
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        // Throws ClassCastException for any item that is not a SavedCreditCard.
        bind(item as SavedCreditCard)
    }

    fun bind(data: SavedCreditCard) {
        with(binding) {
            (root as MaterialCardView).run {
                setDebouncedClick { listener.onCardSelected(data) }
                // Card, radio button and selection state all follow data.isSelected.
                isSelected = data.isSelected
            }

            (radioButton as RadioButton).isChecked = data.isSelected

            (cardNameText as TextView).text = data.cardName
            // Masks the middle of the card number, e.g. 123456******7890.
            (cardNumberText as TextView).text = kotlin.runCatching {
                // A number shorter than six characters throws here and leaves the text empty.
                String.format(
                    "%s******%s",
                    data.cardNumber.substring(0, 6),
                    data.cardNumber.substring(6)
                )
            }.getOrDefault("")
        }
    }
}
