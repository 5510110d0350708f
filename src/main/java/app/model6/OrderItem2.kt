package app.model6

/** The order-detail name of OrderItem (the order item with its buttons, delivery and receiver). */
typealias OrderItem2 = OrderItem
