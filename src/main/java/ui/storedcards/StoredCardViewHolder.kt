package ui.storedcards

import api.request2.LambdaDispatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ProductListItemBinding
import app.ui2.BaseViewHolder
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.corev2.util.getCardTypeIcon
import com.rallemex.corev2.util.setFormattedCardNumber
import com.google.android.material.card.MaterialCardView

/**
 * The root must be a MaterialCardView, otherwise the cast throws while the holder is being
 * constructed.
 */
class StoredCardViewHolder(val binding: ProductListItemBinding) :
    BaseViewHolder(binding.root as MaterialCardView, 0) {

    override fun bindItem(data: Any) {
        // Only SavedCreditCard items can be bound here; any other type throws ClassCastException.
        bindCard(data as SavedCreditCard)
    }

    fun bindCard(data: SavedCreditCard) {
        // cardPan must hold at least six characters, or substring throws before anything is
        // bound.
        with(binding) {
            // The card type icon is picked from the first six digits of the card number
            (second as ImageView).setImageDrawable(itemView.context.getDrawable(data.cardPan.substring(0, 6).getCardTypeIcon()))
            (third as TextView).text = data.title
            (first as TextView).setFormattedCardNumber(data.cardPan)
            (fourth as TextView).visibility = View.GONE
            // A tap opens the card's edit screen (the first commit's row action, LambdaDispatcher kind 2).
            (root as MaterialCardView).setOnClickListener { LambdaDispatcher(2, data)(it) }
        }
    }
}
