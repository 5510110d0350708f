/*
 * Wraps the sheet's SenderInfoArguments as navigation arguments read from a Bundle under the key
 * "fragmentArgs", with equality, hash and text all taken from the wrapped value.
 */
package app.garvadex.sender

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.ui.senderinfo.SenderInfoArguments
import androidx.navigation.NavArgs
import java.io.Serializable

class SenderInfoSheetArgs(
    @JvmField val arguments: SenderInfoArguments
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(
            bundle: Bundle
        ): SenderInfoSheetArgs {
            // The class loader is set before the lookup so that the parcelable stored in the
            // bundle can be built from this app's classes.
            if (!bundle.also { it.setClassLoader(SenderInfoSheetArgs::class.java.classLoader) }.containsKey("fragmentArgs")) {
                throw IllegalArgumentException(
                    "Required argument \"fragmentArgs\" is missing and does not have an android:defaultValue"
                )
            } else if (Parcelable::class.java.isAssignableFrom(SenderInfoArguments::class.java) || Serializable::class.java.isAssignableFrom(
                    SenderInfoArguments::class.java
                )
            ) {
                // A key stored with a null value throws here, separately from a missing key.
                val value = bundle.get("fragmentArgs") as SenderInfoArguments?
                    ?: throw IllegalArgumentException(
                        "Argument \"fragmentArgs\" is marked as non-null but was passed a null value."
                    )
                return SenderInfoSheetArgs(value)
            } else {
                throw UnsupportedOperationException(
                    SenderInfoArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    /**
     * Equality depends only on arguments, so two wrappers around equal arguments compare equal and
     * share a hash.
     */
    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) {
            return true
        } else if (other == null || other !is SenderInfoSheetArgs) {
            return false
        } else if (arguments != other.arguments) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return arguments.hashCode()
    }

    override fun toString(): String {
        return "SenderInfoSheetArgs(fragmentArgs=" + arguments + ")"
    }
}
