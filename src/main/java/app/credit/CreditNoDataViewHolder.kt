/*
 * Shows a NoData item's noDataText as the body of the binding's content, which must be a
 * NoDataView.
 */
package app.credit

import app.binding.SeeAllBinding
import com.base.views.NoDataView
import app.ui2.BindingViewHolder
import app.model6.OfferState

class CreditNoDataViewHolder(val binding: SeeAllBinding) :
    BindingViewHolder(binding) {

    override fun bindItem(item: Any) { val di = item as OfferState.NoData
        (binding.content as NoDataView).setBody(di.noDataText)
    }
}
