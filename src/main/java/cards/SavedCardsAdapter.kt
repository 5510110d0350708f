package cards

import adapters.SingleChoiceAdapter
import com.rallemex.rallemex.network.model.SavedCreditCard

/**
 * The customer's stored cards on the payment screen, one checkable row each; a tap selects that
 * card alone and reports it to [onSelected].
 */
class SavedCardsAdapter(
    private val onSelected: (SavedCreditCard) -> Unit
) : SingleChoiceAdapter<SavedCreditCard>() {

    fun setCards(cards: List<SavedCreditCard>) {
        items = cards
        notifyDataSetChanged()
    }

    /** The stored card the customer picked, if one is shown and picked. */
    fun selectedCard(): SavedCreditCard? = items.firstOrNull { it.selected }

    override fun label(item: SavedCreditCard): CharSequence? = item.value

    override fun isChecked(item: SavedCreditCard): Boolean = item.selected

    override fun onPicked(item: SavedCreditCard) {
        items.forEach { it.selected = it === item }
        onSelected(item)
    }
}
