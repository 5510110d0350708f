/*
 * Shows technical spec rows from a plain mutable list, each row a title and value pair inside a
 * TechnicalHolder. Callers change the content through setItems, or by editing items and notifying
 * the adapter themselves, as ProductDetailSectionHolder.bindSection does. Either way every row is
 * redrawn.
 */
package app.productdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TooltipHeaderBinding
import app.ui2.StateRestoringAdapter
import app.helper.ViewFinder
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.TechnicalModel
import java.util.ArrayList

class TechnicalSpecAdapter : StateRestoringAdapter() {

    /**
     * Backs getItemCount and binding; changes to it show only after a notify call.
     */
    val items: ArrayList<TechnicalModel> = arrayListOf()

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_pd_spec_row, parent, false)
        // missingId tracks the lookup in progress, so a missing title or value view is named in
        // the exception.
        var missingId = R.id.technical_title
        val titleView = ViewFinder.findChildViewById(R.id.technical_title, view) as TextView?
        if (titleView != null) {
            missingId = R.id.technical_value
            val valueView = ViewFinder.findChildViewById(R.id.technical_value, view) as TextView?
            if (valueView != null) {
                val binding = TooltipHeaderBinding(view as LinearLayout, titleView, valueView, 6)
                return TechnicalHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** Replaces the shown specs with [list]; the whole list is redrawn. */
    fun setItems(list: List<TechnicalModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as TechnicalHolder).bindTechnical(items[position])
}
