/*
 * Navigation arguments for the gift-diary sheet, which hold the required params. fromBundle
 * rebuilds them and throws on any bundle without a usable value.
 */
package ui.reminder.giftdiary

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.ui.reminder.giftdiary.GiftDiaryFlowParams
import java.io.Serializable
import androidx.navigation.NavArgs

data class GiftDiaryFlowSheetArgs(
    val params: GiftDiaryFlowParams
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftDiaryFlowSheetArgs {
            // The class loader is set first so the bundle can unmarshal the custom parcelable type
            // when it is read.
            bundle.classLoader = GiftDiaryFlowSheetArgs::class.java.classLoader
            val __params : GiftDiaryFlowParams?
            if (bundle.containsKey("params")) {
                // A type that is neither Parcelable nor Serializable cannot be stored in a bundle,
                // so in that case it throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(GiftDiaryFlowParams::class.java) || Serializable::class.java.isAssignableFrom(GiftDiaryFlowParams::class.java)) {
                    __params = bundle.get("params") as GiftDiaryFlowParams?
                } else {
                    throw UnsupportedOperationException(GiftDiaryFlowParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails just like a missing key, with
                // IllegalArgumentException.
                if (__params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return GiftDiaryFlowSheetArgs(
                __params
            )
        }
    }
}
