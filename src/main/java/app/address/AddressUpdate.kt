package app.address

import api.retry.CheckoutRepository

/**
 * An order's receiver update that the server took: its answer and the receiver info that was sent.
 * AddressFormViewModel posts it on confirmFlow.
 */
data class AddressUpdate(
    val response: CheckoutRepository.Response,
    val receiverInfo: CheckoutRepository.ReceiverInfo,
)
