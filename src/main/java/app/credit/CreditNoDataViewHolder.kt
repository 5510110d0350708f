package app.credit

import app.binding.SeeAllBinding
import app.ui2.BindingViewHolder
import app.model6.OfferState

class CreditNoDataViewHolder(val binding: SeeAllBinding) :
    BindingViewHolder(binding) {

    override fun bindItem(item: Any) { val di = item as OfferState.NoData
        // The no-data text becomes the body of the NoDataView.
        binding.noData.setBody(di.noDataText)
    }
}
