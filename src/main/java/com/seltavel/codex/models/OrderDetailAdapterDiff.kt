/*
 * Tells RecyclerView's DiffUtil how to match order detail rows between two lists. Rows count as
 * the same item purely by their view-type subclass, and their contents are then compared through
 * hashCode alone.
 */
package com.seltavel.codex.models

import androidx.recyclerview.widget.DiffUtil
import com.seltavel.codex.models.OrderDetailAdapterViewType.*

/**
 * Included object for diff check
 */
object OrderDetailAdapterDiff : DiffUtil.ItemCallback<OrderDetailAdapterViewType>() {

    override fun areItemsTheSame(
        oldItem: OrderDetailAdapterViewType,
        newItem: OrderDetailAdapterViewType
    ): Boolean {
        return hasSameItemType(oldItem, newItem)
    }

    override fun areContentsTheSame(
        oldItem: OrderDetailAdapterViewType,
        newItem: OrderDetailAdapterViewType
    ): Boolean {
        return hasSameContent(oldItem, newItem)
    }

    // Field values are ignored here: two OrderProduct rows for different products still match, so
    // DiffUtil treats them as one row whose contents changed.
    fun hasSameItemType(
        oldItem: OrderDetailAdapterViewType,
        newItem: OrderDetailAdapterViewType
    ): Boolean {

        // This when is an expression with no else branch, so it compiles only while every subclass
        // is listed; a new view type needs its own line.
        return when (oldItem) {
            is OrderDetailGridView -> newItem is OrderDetailGridView
            is OrderProduct -> newItem is OrderProduct
            is OrderProductMessageCard -> newItem is OrderProductMessageCard
            is OrderProductVideoCard -> newItem is OrderProductVideoCard
            is OrderStore -> newItem is OrderStore
            is OrderSummary -> newItem is OrderSummary
            is OrderPersonalizeAndExtraItem -> newItem is OrderPersonalizeAndExtraItem
            is OrderButtonItems -> newItem is OrderButtonItems
            is OrderInCompletedItem -> newItem is OrderInCompletedItem
            is OrderBannerItem -> newItem is OrderBannerItem
            is OrderSameSellerMoreProductLine -> newItem is OrderSameSellerMoreProductLine
            is OrderSpace -> newItem is OrderSpace
            is OrderWarnInfoItem -> newItem is OrderWarnInfoItem
        }
    }

    fun hasSameContent(
        oldItem: OrderDetailAdapterViewType,
        newItem: OrderDetailAdapterViewType
    ): Boolean {
        // Only hash codes are compared and equals is never called, so the result depends on how
        // each subclass computes hashCode.
        return oldItem.hashCode() == newItem.hashCode()
    }
}
