package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import navigation.BasketItem

data class ActionGlobalThanksFragment(
    val orderToken: String,
    val paymentTypeId: Int,
    val isHalfOrder: Boolean
) : BasketItem {
    /**
     * Key order has no effect. Each value is read back only by its key.
     */
    override fun getArguments() = Bundle().apply {
        putBoolean("isHalfOrder", isHalfOrder)
        putString("orderToken", orderToken)
        putInt("paymentTypeId", paymentTypeId)
    }
    override fun getActionId() = R.id.action_global_thanksFragment
}
