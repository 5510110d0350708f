/*
 * Wraps a list whose entries may be null. It does not implement ListItemData.
 */
package order.update

data class OrderItemsState(val list: List<Any?>) {
    override fun toString(): String = "OrderItemState(list=$list)"
}
