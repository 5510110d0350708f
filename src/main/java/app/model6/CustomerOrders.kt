package app.model6

/** The order detail answer (an order with its page flags), as the order use cases name it. */
typealias CustomerOrders = CustomersOrdersModel
