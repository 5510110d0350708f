/*
 * UI state pairing a list of addresses with an optional selected address.
 */
package app.ui.states

import app.base2.BaseHost
import com.rallemex.rallemex.network.model.Address

data class AddressUIState(
    val address: List<Address>,
    val selectedAddress: Address?
) : BaseHost()
