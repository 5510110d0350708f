package app.solrorex

/**
 * A tap on a link inside a chat message; the link is opened by its address.
 */
data class LinkClick(val url: String) : ClickEvent()
