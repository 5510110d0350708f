/*
 * Packs an order token, a payment type id and a half-order flag into a new Bundle for the thanks
 * destination, each under a key that matches its property name.
 */
package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import app.navigation.BasketItem

data class ActionGlobalThanksFragment(
    val orderToken: String,
    val paymentTypeId: Int,
    val isHalfOrder: Boolean
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        putBoolean("isHalfOrder", isHalfOrder)
        putString("orderToken", orderToken)
        putInt("paymentTypeId", paymentTypeId)
    }
    override val actionId: Int get() = R.id.action_global_thanksFragment
}
