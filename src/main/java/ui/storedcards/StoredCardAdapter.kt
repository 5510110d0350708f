/*
 * Lists saved credit cards. Callers fill items with SavedCreditCard values. Each row is inflated
 * from list_item_card_stored, checked for seven required children and wrapped in a
 * ProductListItemBinding for a StoredCardViewHolder, which binds it.
 */
package ui.storedcards

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductListItemBinding
import app.ui2.StateRestoringAdapter
import app.helper.ViewFinder
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.corev2.widget.CSTextView
import com.google.android.material.card.MaterialCardView

class StoredCardAdapter : StateRestoringAdapter() {

    /**
     * Must hold only SavedCreditCard values; anything else throws ClassCastException in
     * onBindViewHolder.
     */
    val items: ArrayList<Any> = arrayListOf()

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with a LayoutInflater taken from parent.context; the inflater argument is not
        // used.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_card_stored, parent, false)
        // missingId follows the child being looked up, so the thrown message names the first
        // absent view. For example, a layout without cardTitle reports R.id.cardTitle.
        var missingId = R.id.arrow
        // arrow, expiredBadge and storedCardContainer are only checked for presence; none of them
        // goes into the binding.
        if ((ViewFinder.findChildViewById(R.id.arrow, view) as ImageView?) != null) {
            missingId = R.id.cardIcon
            val cardIcon = ViewFinder.findChildViewById(R.id.cardIcon, view) as ImageView?
            if (cardIcon != null) {
                missingId = R.id.cardNumbers
                val cardNumbers = ViewFinder.findChildViewById(R.id.cardNumbers, view) as TextView?
                if (cardNumbers != null) {
                    missingId = R.id.cardTitle
                    val cardTitle = ViewFinder.findChildViewById(R.id.cardTitle, view) as TextView?
                    if (cardTitle != null) {
                        missingId = R.id.expiredBadge
                        if ((ViewFinder.findChildViewById(R.id.expiredBadge, view) as CSTextView?) != null) {
                            missingId = R.id.storedCardContainer
                            if ((ViewFinder.findChildViewById(R.id.storedCardContainer, view) as LinearLayout?) != null) {
                                missingId = R.id.subscriptionCard
                                val subscriptionCard = ViewFinder.findChildViewById(R.id.subscriptionCard, view) as TextView?
                                if (subscriptionCard != null) {
                                    // The root must be a MaterialCardView, or this cast throws
                                    // ClassCastException.
                                    val root = view as MaterialCardView
                                    // StoredCardViewHolder reads these views back through the
                                    // binding's numbered slots with fixed casts, so the order here
                                    // must keep matching those casts.
                                    return StoredCardViewHolder(
                                        ProductListItemBinding(root, cardIcon, cardNumbers, cardTitle, subscriptionCard, 10)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as StoredCardViewHolder) {
            bindCard(items[position] as SavedCreditCard)
        }
    }
}
