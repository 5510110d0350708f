package wheretogo

import android.os.Bundle
import androidx.navigation.NavArgs
import com.rallemex.rallemex.ui.checkout.whereToGo.args.OrderTrackArg
import com.rallemex.rallemex.ui.checkout.whereToGo.args.Receiver

/**
 * Arguments of the where-to-go sheet, as ActionGlobalWhereToGoSheet writes them: the order being
 * tracked ("orderTrack") or the receiver being edited ("receiver"); either may be missing.
 */
data class SheetArgs(val orderTrackArg: OrderTrackArg? = null, val receiver: Receiver? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SheetArgs {
            bundle.setClassLoader(SheetArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            return SheetArgs(bundle.getParcelable("orderTrack"), bundle.getParcelable("receiver"))
        }
    }
}
