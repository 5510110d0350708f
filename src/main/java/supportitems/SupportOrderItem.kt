package supportitems

import app.order2.ActiveOrder

/**
 * An active order offered on the support list.
 */
data class SupportOrderItem(val order: ActiveOrder?)
