package app.model6

/** The order detail's name for app.model6.Pay. */
typealias PayOption = Pay
