/*
 * Rebuilds the card-message info sheet's navigation arguments from a Bundle. It requires a
 * non-null value under the "payload" key and throws IllegalArgumentException otherwise.
 */
package app.datepicker

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.network.model.CardMessageToggle
import androidx.navigation.NavArgs
import java.io.Serializable

data class CardMessageWithoutLogoInfoSheetArgs(
    val payload: CardMessageToggle
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardMessageWithoutLogoInfoSheetArgs {
            // The class loader must be set first so that the custom payload type can be
            // unmarshalled from the Bundle.
            bundle.setClassLoader(CardMessageWithoutLogoInfoSheetArgs::class.java.classLoader)
            val __payload : CardMessageToggle?
            if (bundle.containsKey("payload")) {
                // This checks the declared type, not the stored value: it passes only if
                // CardMessageToggle is Parcelable or Serializable, and otherwise throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CardMessageToggle::class.java) ||
                    Serializable::class.java.isAssignableFrom(CardMessageToggle::class.java)) {
                    __payload = bundle.get("payload") as CardMessageToggle?
                } else {
                    throw UnsupportedOperationException(CardMessageToggle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null fails here, separately from the
                // missing-key case below.
                if (__payload == null) {
                    throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
            }
            return CardMessageWithoutLogoInfoSheetArgs(__payload)
        }
    }
}
