/*
 * Holds everything the basket screen shows for one cart state, as built by CartActionMapper's
 * cart-building branch.
 */
package app.basket2

import androidx.navigation.NavDirections
import app.format.BottomPriceAdapterModel

data class CartUIModel(val itemCount: Int, val totalPrice: String, val cartItems: ArrayList<BasketAdapterModel>, val bottomPrices: List<BottomPriceAdapterModel>, val isEmptyCart: Boolean, val hasCoupon: Boolean, val nextDirection: NavDirections)
