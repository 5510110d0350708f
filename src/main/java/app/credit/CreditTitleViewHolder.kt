/*
 * Shows the fixed credit offer title string; the OfferTitle item only selects this row and
 * supplies no text.
 */
package app.credit

import app.ui.binding.SingleTextHolder
import app.ui2.BindingViewHolder
import app.model6.OfferState
import com.rallemex.rallemex.R

class CreditTitleViewHolder(val binding: SingleTextHolder) :
    BindingViewHolder(binding) {


    override fun bindItem(item: Any) { val di = item as OfferState.OfferTitle
        binding.rootView.text = getString2(R.string.credit_offer_title)
    }
}
