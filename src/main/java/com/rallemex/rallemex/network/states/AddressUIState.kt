/*
 * UI state holding a list of addresses and the currently chosen one, if any.
 */
package com.rallemex.rallemex.network.states

import com.rallemex.rallemex.network.model.Address
import com.rallemex.corev2.ui.UIState

data class AddressUIState(
    val address: List<Address>,
    val  selectedAddress: Address?
): UIState()
