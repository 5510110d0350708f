package app.credit

import app.binding.SeeAllBinding
import app.ui2.BindingViewHolder
import app.model6.OfferState

class CreditNoDataViewHolder(val binding: SeeAllBinding) :
    BindingViewHolder<OfferState.NoData>(binding) {

    override fun bindItem(di: OfferState.NoData) {
        // The no-data text becomes the body of the NoDataView.
        binding.noData.setBody(di.noDataText)
    }
}
