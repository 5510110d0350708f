package ordersummary

import android.os.Bundle
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.PopUpModal

/**
 * What the order summary sheet shows, as ActionGlobalOrderSummarySheet passes it under "data":
 * the title, message and products of the summary pop-up.
 */
data class OrderSummaryDetailViewModel(val summary: PopUpModal) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderSummaryDetailViewModel {
            bundle.setClassLoader(OrderSummaryDetailViewModel::class.java.classLoader)
            @Suppress("DEPRECATION")
            val summary = bundle.getParcelable<PopUpModal>("data")
                ?: throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            return OrderSummaryDetailViewModel(summary)
        }
    }
}
