/*
 * Reads the ThreeDsSheet arguments from a navigation Bundle. fromBundle checks the four keys in
 * turn and throws on the first one that is missing or null, so a partly filled bundle never yields
 * an instance.
 */
package app.checkout.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentRequest
import java.io.Serializable

data class ThreeDsSheetArgs(
    val title: String,
    val content: String,
    val contentType: Int,
    val check: CheckPaymentRequest
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreeDsSheetArgs {
            // Setting the class loader first lets the Parcelable or Serializable value under
            // "check" be read with this app's classes instead of the system loader.
            bundle.classLoader = ThreeDsSheetArgs::class.java.classLoader
            val title: String?
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            val content: String?
            if (bundle.containsKey("content")) {
                content = bundle.getString("content")
                if (content == null) {
                    throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }

            val contentType: Int
            if (bundle.containsKey("contentType")) {
                // Only presence is checked here, since getInt yields a primitive and never null.
                contentType = bundle.getInt("contentType")
            } else {
                throw IllegalArgumentException("Required argument \"contentType\" is missing and does not have an android:defaultValue")
            }

            val check: CheckPaymentRequest?
            if (bundle.containsKey("check")) {
                // This tests the class, not the stored value, so for a given CheckPaymentRequest
                // type it always passes or always fails.
                if (Parcelable::class.java.isAssignableFrom(CheckPaymentRequest::class.java) || Serializable::class.java.isAssignableFrom(
                        CheckPaymentRequest::class.java
                    )
                ) {
                    // A stored value of another type makes this cast throw ClassCastException
                    // rather than one of the messages below.
                    check = bundle.get("check") as CheckPaymentRequest?
                    if (check == null) {
                        throw IllegalArgumentException("Argument \"check\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CheckPaymentRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"check\" is missing and does not have an android:defaultValue")
            }

            return ThreeDsSheetArgs(title, content, contentType, check)
        }
    }
}
