package app.demands

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.text2.Futures

/**
 * What a demand card does with its events (CsDemanView.onEvent): the product row reports the
 * product's name and opens the demand's product link; the header reports the branch link, which is
 * opened as it is.
 */
class DemandLinkOpener(
    val holder: RecyclerView.ViewHolder,
    val demand: DemandModel,
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        val link = if (event == demand.state.productName) demand.productLink else event as String?
        Futures.openLink(Navigation.findNavController(holder.itemView), link)
    }
}
