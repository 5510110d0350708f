/*
 * Binds a DemandModel to a row's CsDemanView by setting its state and a DemandLinkOpener built for
 * this holder and this item.
 */
package app.demands

import app.binding.SeeAllBinding
import app.ui2.BindingViewHolder
import com.base.widget.CsDemanView

class DemandViewHolder(
    val itemBinding: SeeAllBinding,
) : BindingViewHolder(itemBinding) {
    override fun bindItem(data: Any) {
        data as DemandModel
        (itemBinding.content as CsDemanView).apply {
            state = data.state
            onEvent = DemandLinkOpener(this@DemandViewHolder, data)
        }
    }
}
