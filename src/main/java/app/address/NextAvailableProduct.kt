/*
 * A WhereToGoResult carrying a title, a message and the ReceiverInfo request.
 */
package app.address

import api.retry.CheckoutRepository

data class NextAvailableProduct(val title: String, val message: String, val request: CheckoutRepository.ReceiverInfo) : WhereToGoResult
