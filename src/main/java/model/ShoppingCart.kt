package model

/** The basket as postReceiverAddress answers it (app.model6.ShoppingCartViewModel). */
typealias ShoppingCart = app.model6.ShoppingCartViewModel
