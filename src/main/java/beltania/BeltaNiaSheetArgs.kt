/*
 * Rebuilds the sheet's navigation arguments from a Bundle and requires a non-null reject value.
 */
package beltania

import android.os.Bundle
import navigation.NavArgs
import utils.HashUtils
import android.os.Parcelable
import com.rallemex.rallemex.network.model.ImageConfirmationReject
import java.io.Serializable

data class BeltaNiaSheetArgs(
    val reject: ImageConfirmationReject,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BeltaNiaSheetArgs {
            // A missing key throws IllegalArgumentException before anything is read.
            if (!HashUtils.containsKey(bundle, "bundle", BeltaNiaSheetArgs::class.java, "reject")) {
                throw IllegalArgumentException("Required argument \"reject\" is missing and does not have an android:defaultValue")
            }
            // ImageConfirmationReject must be Parcelable or Serializable. This depends only on the
            // class, so the check gives the same answer on every call.
            if (!Parcelable::class.java.isAssignableFrom(ImageConfirmationReject::class.java)
                && !Serializable::class.java.isAssignableFrom(ImageConfirmationReject::class.java)
            ) {
                throw UnsupportedOperationException(
                    ImageConfirmationReject::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null still fails, with a different message from the
            // missing-key case.
            val reject = bundle.get("reject") as ImageConfirmationReject?
                ?: throw IllegalArgumentException("Argument \"reject\" is marked as non-null but was passed a null value.")
            return BeltaNiaSheetArgs(reject)
        }
    }
}
