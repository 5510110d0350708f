/*
 * Maps an address list to true when it has no entries, feeding AddressListViewModel's
 * addressesFlow.
 */
package com.rallemex.rallemex.ui.address.list

import com.rallemex.rallemex.network.model.Address

internal object IsEmptyPredicate: (List<Address>) -> Boolean {
    override fun invoke(addresses: List<Address>): Boolean {
        return addresses.isEmpty()
    }
}
