/*
 * Pairs an optional shipping address with cart identifiers, defaulting to null and empty.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ShippingAddressesRequest(var address: ShippingAddressRequest? = null, var shoppingCartIdentifierList: List<String> = ArrayList())
