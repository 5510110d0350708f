/*
 * Rebuilds the card message sheet's single navigation argument, stored under the key "param", from
 * either a fragment's argument bundle or a view model's SavedStateHandle. Both factories run the
 * same three checks in the same order: the key must be present, the parameter type must be
 * Parcelable or Serializable, and the stored value must be non-null. Each failed check throws
 * instead of falling back to a default.
 */
package app.callbacks3

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheetParams
import java.io.Serializable

data class CardMessageSheetArgs(val param: CardMessageSheetParams) : NavArgs {

    @Suppress("DEPRECATION")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CardMessageSheetArgs {
            // The class loader is set before any read, so that a parcelled CardMessageSheetParams
            // subclass, such as Group or OrderUpdate, can be unparcelled from the bundle.
            bundle.classLoader = CardMessageSheetArgs::class.java.classLoader
            if (!bundle.containsKey("param")) {
                throw IllegalArgumentException("Required argument \"param\" is missing and does not have an android:defaultValue")
            }
            // This looks at the declared parameter type, not at the stored value, so it gives the
            // same answer on every call.
            if (!Parcelable::class.java.isAssignableFrom(CardMessageSheetParams::class.java) &&
                !Serializable::class.java.isAssignableFrom(CardMessageSheetParams::class.java)
            ) {
                throw UnsupportedOperationException(
                    CardMessageSheetParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // If the key is present but maps to null, this throws IllegalArgumentException. A
            // stored value of some other type fails the cast with ClassCastException instead.
            val param = bundle.get("param") as CardMessageSheetParams?
                ?: throw IllegalArgumentException("Argument \"param\" is marked as non-null but was passed a null value.")
            return CardMessageSheetArgs(param)
        }

        /**
         * The same argument read from a view model's saved state, as CardMessageViewModel gets it.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CardMessageSheetArgs {
            if (!savedStateHandle.contains("param")) {
                throw IllegalArgumentException("Required argument \"param\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(CardMessageSheetParams::class.java) &&
                !Serializable::class.java.isAssignableFrom(CardMessageSheetParams::class.java)
            ) {
                throw UnsupportedOperationException(
                    CardMessageSheetParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val param = savedStateHandle.get<CardMessageSheetParams>("param")
                ?: throw IllegalArgumentException("Argument \"param\" is marked as non-null but was passed a null value")
            return CardMessageSheetArgs(param)
        }
    }
}
