/*
 * Defines a ClickEvent subtype carrying one url; its class, not its fields, tells it apart from
 * FileClick.
 */
package app.solrorex

data class VideoClick(val url: String) : ClickEvent()
