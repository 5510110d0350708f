/*
 * Event carrying a link to open the order details.
 */
package beltania

data class OpenOrderDetailLink(val link: String) : MessageContract
