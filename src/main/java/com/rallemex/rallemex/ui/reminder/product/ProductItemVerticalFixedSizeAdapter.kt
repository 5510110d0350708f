/*
 * Shows product cards in a RecyclerView list adapter, binds each card through its view holder and
 * makes a tap open the product's link. Attaching the adapter to a RecyclerView installs a
 * visibility scroll listener that calls onVisibleTrack, and detaching removes it. seenItemIds
 * makes sure onItemVisible hears of each product id only once. notifyLegalPermissionChanged sends
 * a payload that makes every card reload its image without a full rebind.
 */
package com.rallemex.rallemex.ui.reminder.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.Navigation
import app.ui3.setClickAndDisable
import links.navigateToLink

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.ProductVerticalItemBinding
import app.city.list.CityItemDiffCallback
import app.model6.ProductViewModel
import app.ui2.StateRestoringListAdapter
import app.ui3.DimensionUtils
import app.ui3.RecyclerViewExtensionsKt
import app.ui3.addFullyVisibleScrollListener
import app.product.vertical.ProductVerticalViewHolder as ProductItemVerticalViewHolder

class ProductItemVerticalFixedSizeAdapter(
    val fixedWidth: Boolean = false,
    val compact: Boolean = false,
    val onItemVisible: (ProductViewModel) -> Unit = {},
    val onItemAction: (ProductViewModel, Int, Any?) -> Unit = { _, _, _ -> },
) : StateRestoringListAdapter<ProductViewModel>(diffCallback) {
    companion object {
        /**
         * Built once in the companion and passed to the superclass constructor, so every adapter
         * instance shares it.
         */
        val diffCallback: DiffUtil.ItemCallback<ProductViewModel> = CityItemDiffCallback(5) as DiffUtil.ItemCallback<ProductViewModel>

        /**
         * Matched by equality in the payload branch of onBindViewHolder.
         */
        const val PayloadLegalPermission = "PayloadLegalPermission"
    }

    // Kept from attach so detach can remove this same listener instance; null while detached.
    var scrollListener: RecyclerViewExtensionsKt.FullyVisibleScrollListener? = null

    // Ids of items already reported as visible
    val seenItemIds = LinkedHashSet<String>()

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ProductItemVerticalViewHolder {
        val binding =
            ProductVerticalItemBinding
                .inflate(inflater, parent)
                .apply {
                    if (fixedWidth) {
                        // The width is overridden only when fixedWidth is set; otherwise the
                        // inflated layout's width stays.
                        rootView.layoutParams.width = DimensionUtils.widthPercentToPx(163.5)
                    }
                }

        return ProductItemVerticalViewHolder(binding)
    }

    fun notifyLegalPermissionChanged() {
        // Covers positions 0 until itemCount at call time, so every current item gets a partial
        // bind carrying this payload.
        notifyItemRangeChanged(0, itemCount, PayloadLegalPermission)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        scrollListener = addFullyVisibleScrollListener(recyclerView, ::onVisibleTrack)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        scrollListener = null
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) { val holder = viewHolder as ProductItemVerticalViewHolder
        // A full bind runs only with no payloads. notifyLegalPermissionChanged delivers
        // ["PayloadLegalPermission"], so only reloadImage runs and the text and click handler stay
        // as they are. Unknown payloads do nothing.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)

        payloads.forEach {
            when (it) {
                PayloadLegalPermission -> holder.binding.rootView.reloadImage()
            }
        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
    ) { val holder = viewHolder as ProductItemVerticalViewHolder
        val product = getItem(position)
        holder.bindItem(product)
        // a card opens its product's page by its link
        holder.binding.rootView.setClickAndDisable { Navigation.findNavController(it).navigateToLink(product.link) }
    }

    // Forwards each product to onItemVisible only the first time it becomes visible
    private fun onVisibleTrack(viewModel: ProductViewModel) {
        // Ids are compared as strings, so two items with the same productId count as one.
        val id = viewModel.productId.toString()
        // seenItemIds is never cleared here, so a product that was reported stays silent even
        // after the list is resubmitted.
        if (!seenItemIds.contains(id)) {
            seenItemIds.add(id)
            onItemVisible(viewModel)
        }
    }
}
