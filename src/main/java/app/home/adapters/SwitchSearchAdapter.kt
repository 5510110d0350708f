/*
 * Single-row adapter for a switch-search description. It inflates one layout, wraps its
 * description and targetDescription text views in a TooltipHeaderBinding, and hands each item to
 * SwitchSearchHolder. The handler given to the constructor is what the holder calls when the
 * choice text is tapped.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TooltipHeaderBinding
import app.productlist.ProductListHandler
import app.model6.SwitchSearchDescription
import app.helper.ViewFinder
import com.rallemex.rallemex.R

class SwitchSearchAdapter(val factory: ProductListHandler) :
    BaseListAdapter() {

    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_product_list_switch_search
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SwitchSearchHolder
        // A missing or null row skips binding. A row of any other type throws ClassCastException.
        val item = items.getOrNull(position) as SwitchSearchDescription? ?: return

        viewHolder.bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_product_list_switch_search, parent, false)
        // Id of the child view that is looked up next, reported when it is missing
        var missingId = R.id.description
        val description = ViewFinder.findChildViewById(R.id.description, view) as TextView?
        if (description != null) {
            missingId = R.id.targetDescription
            val targetDescription = ViewFinder.findChildViewById(R.id.targetDescription, view) as TextView?
            if (targetDescription != null) {
                // The root view must be a LinearLayout or this cast throws. The description
                // becomes the binding's title and targetDescription becomes its value, which the
                // holder reads back.
                val binding = TooltipHeaderBinding(view as LinearLayout, description, targetDescription, 7)
                return SwitchSearchHolder(this, binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
