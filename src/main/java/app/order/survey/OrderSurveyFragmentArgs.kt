/*
 * Reads the two optional string arguments, p1 and p2, from a Bundle. A missing key leaves its
 * value null, and reading never throws.
 */
package app.order.survey

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderSurveyFragmentArgs(
    val p1: String?,
    val p2: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderSurveyFragmentArgs {
            var orderReferenceNumber: String? = null
            bundle.classLoader = OrderSurveyFragmentArgs::class.java.classLoader
            if (bundle.containsKey("p1")) {
                // getString also returns null when the key holds a value that is not a string.
                orderReferenceNumber = bundle.getString("p1")
            }
            var cupProductName: String? = null
            if (bundle.containsKey("p2")) {
                cupProductName = bundle.getString("p2")
            }
            return OrderSurveyFragmentArgs(
                orderReferenceNumber,
                cupProductName
            )
        }
    }
}
