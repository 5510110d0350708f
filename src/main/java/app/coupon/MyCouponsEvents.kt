package app.coupon

/** A coupon row of "my coupons" was tapped: its order link is to be opened. */
data class NavigateEvent(val link: String)

/** A tap that leads nowhere (a coupon without a link). */
object NoActionEvent
