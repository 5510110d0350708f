/*
 * Shows a list of demands by inflating one card per row and giving the CsDemanView inside each
 * card a DemandModel's state and a DemandLinkOpener. createViewHolder wraps each card in a
 * DemandViewHolder. onBindViewHolder then fills the holder for each position in the same way
 * DemandViewHolder.bindItem does, so a change to one should be made in both.
 */
package app.demands

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemConfig
import app.basket.ItemDiffCallback
import app.binding.SeeAllBinding
import app.helper.ViewFinder
import app.ui2.StateRestoringListAdapter
import com.base.widget.CsDemanView
import com.rallemex.rallemex.R
import com.google.android.material.card.MaterialCardView

class DemandAdapter(CONSTANTS: ItemConfig) : StateRestoringListAdapter<Any>(CONSTANTS) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int, ): RecyclerView.ViewHolder {
        // Inflates list_item_demand and looks up its views by hand
        val view = inflater.inflate(R.layout.list_item_demand, parent, false)
        // A missing child throws an error naming the resource, and a child of another type throws
        // ClassCastException.
        val sellerRequestItem = ViewFinder.findChildViewById(R.id.sellerRequestItem, view) as CsDemanView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.sellerRequestItem)
            )
        return DemandViewHolder(SeeAllBinding(11, view as MaterialCardView, sellerRequestItem))
    }

    /**
     * A null item leaves the row as it is, and an item that is not a DemandModel throws on the
     * cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DemandViewHolder
        (getItem(position) as DemandModel?)
            ?.let { (holder.itemBinding.content as CsDemanView).apply {
                state = it.state
                onEvent = DemandLinkOpener(holder, it)
            }
            }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(24)
    }
}
