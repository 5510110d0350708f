package app.model6

/** One order item as getOrderItem answers it (app.model6.OrderUpdateModel). */
typealias OrderItemModel = app.model6.OrderUpdateModel
