package thanks

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The thanks screen's arguments, as ActionGlobalThanksFragment puts them: the placed order's token,
 * its payment type and whether the order was left half done.
 */
data class ThanksArgs(
    val orderToken: String,
    val paymentTypeId: Int = -1,
    val isHalfOrder: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("orderToken", orderToken)
        putInt("paymentTypeId", paymentTypeId)
        putBoolean("isHalfOrder", isHalfOrder)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThanksArgs {
            bundle.classLoader = ThanksArgs::class.java.classLoader
            val orderToken = bundle.getString("orderToken")
                ?: throw IllegalArgumentException("Argument \"orderToken\" is missing and does not have an android:defaultValue")
            return ThanksArgs(orderToken, bundle.getInt("paymentTypeId", -1), bundle.getBoolean("isHalfOrder", false))
        }
    }
}
