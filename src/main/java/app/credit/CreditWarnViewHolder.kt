/*
 * Shows an InfoData item's infoText in the binding's secondaryText view; nothing else in the row
 * changes.
 */
package app.credit

import app.binding.TextPairBinding2
import app.ui2.BindingViewHolder
import app.model6.OfferState

class CreditWarnViewHolder(val binding: TextPairBinding2) :
    BindingViewHolder(binding) {

    override fun bindItem(item: Any) { val di = item as OfferState.InfoData
        binding.secondaryText.text = di.infoText
    }
}
