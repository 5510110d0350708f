/*
 * Click event carrying the PriceFilter whose row was tapped.
 */
package app.lists

import com.rallemex.rallemex.network.model.RootFilter

data class OnClickPrice(val model: RootFilter.PriceFilter) : FilterClickEvent()
