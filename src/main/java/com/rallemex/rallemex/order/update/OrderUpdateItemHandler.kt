package com.rallemex.rallemex.order.update

import app.additionalproduct.Item
import order.update.OnCancelAdditionalProduct
import order.update.OrderUpdateAdapter

/** Forwards a cancel request for an additional product to the adapter's click listener. */
internal class OrderUpdateItemHandler(
    private val host: OrderUpdateAdapter
) : (Item) -> Unit {
    /**
     * Only the item id reaches the listener; url and quantity are dropped.
     */
    override fun invoke(it: Item) {
        host.clickListener(OnCancelAdditionalProduct(it.id))
    }
}
