package orders

/** The active order of the support page (app.order2.ActiveOrder). */
typealias ActiveOrder = app.order2.ActiveOrder
