/*
 * Parses the single required orderVerification navigation argument from a Bundle. It throws when
 * the key is missing, when the value is null, or when OrderVerification is neither Parcelable nor
 * Serializable.
 */
package app.ui.verification

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.ui.order.security.OrderVerification
import java.io.Serializable
import androidx.navigation.NavArgs

public data class OrderVerificationDialogArgs(
  public val orderVerification: OrderVerification,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OrderVerificationDialogArgs {
      val __orderVerification : OrderVerification?
      bundle.setClassLoader(OrderVerificationDialogArgs::class.java.classLoader)
      if (bundle.containsKey("orderVerification")) {
        // This type check runs only when the key is present, and its outcome is the same on every
        // call because it depends only on the class.
        if (Parcelable::class.java.isAssignableFrom(OrderVerification::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderVerification::class.java)) {
          __orderVerification = bundle.get("orderVerification") as OrderVerification?
        } else {
          throw UnsupportedOperationException(OrderVerification::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, which keeps the non-null constructor
        // parameter valid.
        if (__orderVerification == null) {
          throw IllegalArgumentException("Argument \"orderVerification\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderVerification\" is missing and does not have an android:defaultValue")
      }
      return OrderVerificationDialogArgs(__orderVerification)
    }
  }
}
