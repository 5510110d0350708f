/*
 * Wraps a non-null list of Address entries in one object.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class AddressesModel(
    val addresses: List<Address>
)
