/*
 * Supplies DiffUtil with its two checks for OrderListItem rows. Two rows count as the same item
 * when they are the same subclass. Their contents count as unchanged when their hash codes are
 * equal.
 */
package app.model6

import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemConfig

object OrderDetailDiffCallback : ItemConfig<OrderListItem>() {
    /**
     * Identity is decided by subclass alone, so any two rows of the same type pair up. For
     * example, two OrderProduct rows match each other, and DiffUtil then compares their contents
     * rather than treating them as a removal and an insertion.
     */
    override fun areItemsTheSame(oldItem: OrderListItem, newItem: OrderListItem) = isSameItemType(oldItem, newItem)
    override fun areContentsTheSame(oldItem: OrderListItem, newItem: OrderListItem) = hashCodeMatches(oldItem, newItem)

    fun isSameItemType(oldItem: OrderListItem, newItem: OrderListItem): Boolean {
        // The `when` is used as a value with no else branch, so it must name every subclass of the
        // sealed OrderListItem. A new subclass without a branch here will not compile. For
        // example, an old OrderStore row and a new OrderSummary row give false.
        return when (oldItem) {
            is OrderListItem.OrderDetailGridView -> newItem is OrderListItem.OrderDetailGridView
            is OrderListItem.OrderProduct -> newItem is OrderListItem.OrderProduct
            is OrderListItem.OrderProductMessageCard -> newItem is OrderListItem.OrderProductMessageCard
            is OrderListItem.OrderProductVideoCard -> newItem is OrderListItem.OrderProductVideoCard
            is OrderListItem.OrderStore -> newItem is OrderListItem.OrderStore
            is OrderListItem.OrderSummary -> newItem is OrderListItem.OrderSummary
            is OrderListItem.OrderPersonalizeAndExtraItem -> newItem is OrderListItem.OrderPersonalizeAndExtraItem
            is OrderListItem.OrderButtonItems -> newItem is OrderListItem.OrderButtonItems
            is OrderListItem.OrderInCompletedItem -> newItem is OrderListItem.OrderInCompletedItem
            is OrderListItem.OrderBannerItem -> newItem is OrderListItem.OrderBannerItem
            is OrderListItem.OrderSpacerItem -> newItem is OrderListItem.OrderSpacerItem
            is OrderListItem.OrderDividerItem -> newItem is OrderListItem.OrderDividerItem
            is OrderListItem.OrderWarnInfoItem -> newItem is OrderListItem.OrderWarnInfoItem
            is OrderListItem.LoyaltyItem -> newItem is OrderListItem.LoyaltyItem
        }
    }

    /**
     * Only hash codes are compared, so this check is exactly as precise as each subclass's
     * hashCode. Unequal hashes make DiffUtil treat the row as changed and rebind it.
     */
    fun hashCodeMatches(oldItem: OrderListItem, newItem: OrderListItem): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }
}
