/*
 * Moves the coupon error dialog's popup model to and from a Bundle as a Parcelable under "error".
 * fromBundle throws IllegalArgumentException when the key is missing or holds null.
 */
package couponui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.CouponsErrorPopupModel

/**
 * The coupon error dialog's argument: the popup the payment screen puts under "error".
 */
data class CouponPayErrorDialogArgs(val popupModel: CouponsErrorPopupModel) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("error", popupModel) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponPayErrorDialogArgs {
            // The class loader must be set before getParcelable so that the CouponsErrorPopupModel
            // class can be found when the bundle is read.
            bundle.classLoader = CouponPayErrorDialogArgs::class.java.classLoader
            if (!bundle.containsKey("error")) {
                throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
            }
            // This uses the deprecated, untyped getParcelable. An explicit null stored under the
            // key is rejected by the elvis throw.
            @Suppress("DEPRECATION")
            val popupModel = bundle.getParcelable<CouponsErrorPopupModel>("error")
                ?: throw IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.")
            return CouponPayErrorDialogArgs(popupModel)
        }
    }
}
