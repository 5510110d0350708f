package cards

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.network.model.SavedCreditCard

/**
 * The customer's stored cards on the payment screen, one checkable row each; a tap selects that
 * card alone and reports it to [onSelected].
 */
class SavedCardsAdapter(
    private val onSelected: (SavedCreditCard) -> Unit
) : RecyclerView.Adapter<SavedCardsAdapter.Holder>() {

    private var cards: List<SavedCreditCard> = emptyList()

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    fun setCards(items: List<SavedCreditCard>) {
        cards = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = cards[position]
        holder.text.text = card.value
        holder.text.isChecked = card.selected
        holder.text.setOnClickListener {
            cards.forEach { it.selected = it === card }
            notifyDataSetChanged()
            onSelected(card)
        }
    }

    override fun getItemCount(): Int = cards.size
}
