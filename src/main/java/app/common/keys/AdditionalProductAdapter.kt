/*
 * Renders a mixed product-detail list whose rows are AbstractKeyHash items: an image pager with
 * thumbnails, description rows and an order button. Row view types are the layout resource ids
 * themselves, so getItemViewType picks a layout, and createViewHolder inflates it, checks its
 * required child views and wraps them in a binding for the matching holder. Binding hands the raw
 * item to BaseViewHolder.bindItem. The image holder reads and writes selectedIndex through the
 * adapter reference it is given.
 */
package app.common.keys

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import app.ui.binding.DescriptionBinding
import app.ui.binding.MultiKindBinding
import app.viewholders.PersonalizationDescViewHolder
import app.helper.ViewBindingUtils

/**
 * Lists are diffed with additionalItemDiff, which matches rows by hashCode and their contents by
 * subtype.
 */
class AdditionalProductAdapter(
    val onItemClick: (Any) -> Unit
) : StateRestoringListAdapter<Any>(ExtraItemDiffCallback.additionalItemDiff) {

    /**
     * Index of the selected image in the image row; selectImage in ExtraImagePagerViewHolder
     * compares against it to skip a repeat tap and to refresh the old thumbnail, then stores the
     * new index.
     */
    var selectedIndex = 0

    override fun getItemViewType(position: Int): Int {
        // An item that is not an AbstractKeyHash fails this cast with ClassCastException.
        return currentList[position].let {
            // Any other AbstractKeyHash subtype, like any unmatched view type in createViewHolder,
            // gets the description layout.
            when (it as AbstractKeyHash) {

                is AdditionalProductImages -> R.layout.list_item_additional_product_image

                is AdditionalProductDesc -> R.layout.list_item_personalization_desc

                is OrderButtonAction -> R.layout.list_item_order_button_action

                else -> R.layout.list_item_personalization_desc
            }
        }
    }

    /**
     * viewType is a layout id from getItemViewType; any value not matched below falls to the
     * description layout.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            R.layout.list_item_additional_product_image -> {
                val view = inflater.inflate(R.layout.list_item_additional_product_image, parent, false)
                // missingId is moved ahead before each lookup, so when a lookup returns null the
                // exception names exactly that view, the first one missing in lookup order.
                var missingId = R.id.rv
                val rv = ViewBindingUtils.findChildViewById(R.id.rv, view) as RecyclerView?
                if (rv != null) {
                    missingId = R.id.viewPagerRv
                    val pager = ViewBindingUtils.findChildViewById(R.id.viewPagerRv, view) as ViewPager2?
                    if (pager != null) {
                        // The binding keeps the thumbnail list in its first slot and the image
                        // pager in its second, the order ExtraImagePagerViewHolder reads them in.
                        return ExtraImagePagerViewHolder(
                            this,
                            MultiKindBinding(view as LinearLayout, rv, pager, 13)
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            R.layout.list_item_order_button_action -> {
                val view = inflater.inflate(R.layout.list_item_order_button_action, parent, false)
                var missingId = R.id.title
                val title = ViewBindingUtils.findChildViewById(R.id.title, view) as AppCompatTextView?
                if (title != null) {
                    missingId = R.id.tvBtnBadge
                    val badge = ViewBindingUtils.findChildViewById(R.id.tvBtnBadge, view) as TextView?
                    if (badge != null) {
                        val layout = view as LinearLayout
                        // The binding keeps the title in its first slot and the badge in its
                        // second.
                        return OrderButtonViewHolder(
                            this,
                            MultiKindBinding(layout as ViewGroup, title as Any, badge as Any, 6),
                            24
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // Needs desc, image, line and title, checked in that order, and reports the first
                // one missing.
                val view = inflater.inflate(R.layout.list_item_personalization_desc, parent, false)
                var missingId = R.id.desc
                val desc = ViewBindingUtils.findChildViewById(R.id.desc, view) as AppCompatTextView?
                if (desc != null) {
                    missingId = R.id.image
                    val image = ViewBindingUtils.findChildViewById(R.id.image, view) as NetworkImageView?
                    if (image != null) {
                        missingId = R.id.line
                        val line = ViewBindingUtils.findChildViewById(R.id.line, view)
                        if (line != null) {
                            missingId = R.id.title
                            val title = ViewBindingUtils.findChildViewById(R.id.title, view) as AppCompatTextView?
                            if (title != null) {
                                return PersonalizationDescViewHolder(
                                    this,
                                    DescriptionBinding(view as LinearLayout, desc, image, line, title, 16)
                                )
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for a holder that is not a BaseViewHolder; bindItem gets the raw list
        // item and casts it to the type it expects.
        holder as BaseViewHolder
        val item = currentList[position]

        holder.bindItem(item)
    }

}
