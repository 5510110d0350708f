/*
 * Message posted when an adapter click carries a link to open.
 */
package app.coupons2

data class NavigateToLink(val link: String) : UiMessage
