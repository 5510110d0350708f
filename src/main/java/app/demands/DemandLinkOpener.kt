package app.demands

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.text2.Futures
import com.base.widget.CsDemanView

/**
 * What a demand card does with its events (CsDemanView.onEvent): Detail opens the demand's detail,
 * Track status its order's detail; the product row reports the product's name and opens the
 * demand's product link; the header reports the branch link, which is opened as it is.
 */
class DemandLinkOpener(
    val holder: RecyclerView.ViewHolder,
    val demand: DemandModel,
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        val link = when (event) {
            CsDemanView.ButtonClick.Detail -> demand.demandDetailLink
            CsDemanView.ButtonClick.TrackStatus -> demand.detailLink
            demand.state.productName -> demand.productLink
            else -> event as String?
        }
        Futures.openLink(Navigation.findNavController(holder.itemView), link)
    }
}
