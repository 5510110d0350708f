package app.order2

/** The order list's name for app.order2.Banner. */
typealias Banner2 = Banner
