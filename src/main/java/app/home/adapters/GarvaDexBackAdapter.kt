/*
 * Shows a row whose text comes from a String item, with a click listener set on the whole row.
 * Creation checks that the chevron, icon and title views all exist before building the holder.
 * Binding writes the text and replaces the click listener on every bind.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.productlist.ProductListProvider
import app.helper.ViewFinder
import app.binding.LinearTextBinding2
import app.basket.ClickListener
import com.rallemex.rallemex.R

class GarvaDexBackAdapter(val listener: ProductListProvider) : BaseListAdapter() {

    override fun getItemViewType(position: Int) = R.layout.list_item_gift_finder_back

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GarvaDexBackViewHolder
        // A position past the end, or a null item, skips binding. Any non-String item throws
        // ClassCastException.
        val item = items.getOrNull(position) as String? ?: return
        with(viewHolder.binding) {
            textView.text = item
            // A new listener is set on every bind, so a recycled row never keeps a stale one.
            root.setOnClickListener(ClickListener(26, viewHolder.adapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_gift_finder_back, parent, false)
        // The views are checked in a fixed order, and missingId moves ahead before each check, so
        // the exception names the first view absent. The chevron and the icon are only checked;
        // the binding keeps just the layout and the title.
        var missingId = R.id.ivChevron
        if (ViewFinder.findOrNull<ImageView>(R.id.ivChevron, view) != null) {
            missingId = R.id.ivGiftIcon
            if (ViewFinder.findOrNull<ImageView>(R.id.ivGiftIcon, view) != null) {
                missingId = R.id.tvGarvaDexBack
                val title = ViewFinder.findOrNull<TextView>(R.id.tvGarvaDexBack, view)
                if (title != null) {
                    val layout = view as LinearLayout
                    return GarvaDexBackViewHolder(this, LinearTextBinding2(layout, title, 4))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
