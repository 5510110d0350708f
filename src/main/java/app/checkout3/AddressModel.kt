/*
 * List row that wraps one saved address for the city search list.
 */
package app.checkout3

import com.rallemex.rallemex.network.model.Address

data class AddressModel(val item: Address): ListItemModel()
