/*
 * Wraps the list of shipping address requests used to move past the receiver step.
 */
package com.seltavel.codex.models

data class ReceiverContinueModel(val shippingAddressesRequestList: List<ShippingAddressesRequest>)
