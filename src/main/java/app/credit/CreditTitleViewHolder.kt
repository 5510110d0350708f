package app.credit

import app.ui.binding.SingleTextHolder
import app.ui2.BindingViewHolder
import app.model6.OfferState
import com.rallemex.rallemex.R

class CreditTitleViewHolder(val binding: SingleTextHolder) :
    BindingViewHolder<OfferState.OfferTitle>(binding) {


    override fun bindItem(di: OfferState.OfferTitle) {
        // The title always comes from a string resource, whatever the item holds.
        binding.root.text = getString(R.string.credit_offer_title)
    }
}
