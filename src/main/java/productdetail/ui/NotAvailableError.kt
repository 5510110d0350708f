/*
 * A DetailError carrying a message and a link to redirect to.
 */
package productdetail.ui

data class NotAvailableError(val message: String, val redirectLink: String): DetailError()
