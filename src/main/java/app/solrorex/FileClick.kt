/*
 * Defines a ClickEvent subtype that carries one url string, compared by value.
 */
package app.solrorex

data class FileClick(val url: String) : ClickEvent()
