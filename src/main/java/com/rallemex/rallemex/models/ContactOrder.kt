/*
 * Row wrapping an active order, identified for diffing by the order's id.
 */
package com.rallemex.rallemex.models

import androidx.annotation.Keep
import app.order2.ActiveOrder

@Keep
data class ContactOrder(val order: ActiveOrder) : ContactAdapterModel(order.id)
