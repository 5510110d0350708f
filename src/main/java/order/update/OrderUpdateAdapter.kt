/*
 * Adapter for the order-update list that maps each entry of its items list to one of five view
 * types by its concrete state class, inflates the matching layout and wraps it in a dedicated view
 * holder. getItemViewType and onBindViewHolder share one class order (basic info 0, update box 1,
 * warning 2, keep order 3, personalize 4), so the holder cast at bind time matches the holder
 * createViewHolder built for that type. Required child views are looked up one by one; a missing
 * one throws NullPointerException with the resource name of its id. Holders that raise clicks
 * receive the adapter itself.
 */
package order.update

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameButtonBinding
import app.binding.OrderUpdateBinding
import app.binding.SeeAllBinding
import app.binding.TextViewBinding
import app.ui.binding.MultiViewHolder
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringAdapter
import app.helper.ViewFinder
import com.base.widget.AdditionalProductView
import com.base.widget.OrderBasicInfoView
import com.base.widget.OrderUpdateBoxView
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView
import com.google.android.material.button.MaterialButton

class OrderUpdateAdapter(val clickListener: Function1<Any, Unit>) : StateRestoringAdapter() {
    /**
     * items is public and mutable, and nothing in this class signals changes, so whoever edits the
     * list must notify the adapter afterwards.
     */
    val items = ArrayList<ListItemData>()

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // Inflating with attachToRoot false lets the parent supply layout params while
                // RecyclerView does the attaching.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_order_update_basic_info, parent, false)
                // Id of the first child view that could not be found
                var missingId = R.id.additionalProduct
                // missingId tracks the first lookup that fails: it becomes additionalLayout if
                // that is absent, stays additionalProduct if only the product view is absent, and
                // becomes basicInfo once the product view is found but basicInfo is not.
                val additionalLayout = ViewFinder.findChildViewById(R.id.additionalLayout, view) as LinearLayout?
                if (additionalLayout != null) {
                    val additionalProduct = ViewFinder.findChildViewById(R.id.additionalProduct, view) as AdditionalProductView?
                    if (additionalProduct != null) {
                        missingId = R.id.basicInfo
                        val basicInfo = ViewFinder.findChildViewById(R.id.basicInfo, view) as OrderBasicInfoView?
                        if (basicInfo != null) {
                            // BasicInfoViewHolder reads these children back by cast, so the views
                            // passed here must match the widget types it expects.
                            return BasicInfoViewHolder(
                                adapter = this,
                                binding = MultiViewHolder(view as LinearLayout, additionalLayout, additionalProduct, basicInfo, 19)
                            )
                        }
                    }
                } else {
                    missingId = R.id.additionalLayout
                }
                // Reached only when one of the three lookups returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_order_update, parent, false)
                val button = ViewFinder.findChildViewById(R.id.activateButton, view) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.activateButton))
                // The adapter passes itself as the listener so the box holder can raise clicks
                // through it.
                OrderUpdateBoxViewHolder(
                    listener = this,
                    binding = SeeAllBinding(13, view as OrderUpdateBoxView, button),
                )
            }
            2 -> {
                // The inflated root is the CSTextView itself, so it needs no child lookup.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_order_update_warn, parent, false)
                    ?: throw NullPointerException("rootView")
                WarnViewHolder(
                    binding = TextViewBinding(view as CSTextView, 0)
                )
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_order_update_keep_order, parent, false)
                val button = ViewFinder.findChildViewById(R.id.btn, view) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn))
                KeepOrderViewHolder(
                    listener = this,
                    binding = FrameButtonBinding(view as FrameLayout, button, 1),
                )
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_order_update_personalize, parent, false)
                val additionalProduct = ViewFinder.findChildViewById(R.id.additionalProduct, view) as AdditionalProductView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.additionalProduct))
                // The root box view fills both the first and third binding slots, with the
                // additional-product view in between.
                val boxView = view as OrderUpdateBoxView
                PersonalizeViewHolder(
                    adapter = this,
                    binding = OrderUpdateBinding(boxView, additionalProduct, boxView, 2),
                )
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * The count always reads items directly, so it reflects the list at the moment of the call.
     */
    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // ListItemData is an open interface, so a row of another kind fails here loudly.
        return when (items[position]) {
            is OrderBasicInfoState -> 0
            is OrderUpdateState -> 1
            is WarningMessageState -> 2
            is KeepOrderState -> 3
            is PersonalizeState -> 4
            else -> throw IllegalArgumentException("Unknown order update row ${items[position]}")
        }
    }

    /**
     * Dispatch is by the item's class, and each branch casts the holder to the type created for
     * that class in createViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is OrderBasicInfoState -> (holder as BasicInfoViewHolder).bindData(item)
            is OrderUpdateState -> (holder as OrderUpdateBoxViewHolder).bindOrderUpdate(data = item)
            is WarningMessageState -> (holder as WarnViewHolder).bindItem(item)
            is KeepOrderState -> (holder as KeepOrderViewHolder).bindKeepOrder(item)
            is PersonalizeState -> (holder as PersonalizeViewHolder).bindData(item)
            else -> throw IllegalArgumentException("Unknown order update row $item")
        }
    }
}
