package session

import java.util.LinkedList

/**
 * The checkout's in-memory session: the orders of the running checkout, the last one being the
 * order in progress. CitySearchFragment creates the one instance on first use.
 */
class CheckoutSession(val mode: Int) {

    val orders = LinkedList<SessionOrder>()

    var isEditing = false
        private set

    fun setEditing(editing: Boolean) {
        isEditing = editing
    }

    /** The order in progress, or null while the session holds none. */
    fun currentOrder(): SessionOrder? = orders.peekLast()

    companion object {
        @JvmField
        var instance: CheckoutSession? = null
    }
}

/** One order of the session: the product and region it is placed for and where it goes. */
class SessionOrder(
    var productCode: String? = null,
    var regionCode: String? = null,
    var deliveryAddress: Any? = null,
    var delivery: SessionDelivery? = null,
)

/** The chosen delivery of an order: its address and option. */
class SessionDelivery(
    var address: Any? = null,
    var option: SessionDeliveryOption? = null,
)

class SessionDeliveryOption(
    var selected: Boolean = false,
)
