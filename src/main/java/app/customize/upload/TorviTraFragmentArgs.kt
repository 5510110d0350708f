/*
 * Builds the customize screen's typed navigation arguments from a Bundle and requires a non-null
 * customize entry; any other case throws instead of returning.
 */
package app.customize.upload

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.torvitra.model.CustomizeArgs
import java.io.Serializable

data class TorviTraFragmentArgs(
  val customize: CustomizeArgs
) : NavArgs {
  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TorviTraFragmentArgs {
      // The class loader is set so the bundle can unparcel CustomizeArgs, whose class the
      // framework's default loader may not see.
      bundle.setClassLoader(TorviTraFragmentArgs::class.java.classLoader)
      val __customize : CustomizeArgs?
      if (bundle.containsKey("customize")) {
        // CustomizeArgs must be Parcelable or Serializable to come out of a bundle; otherwise an
        // UnsupportedOperationException is thrown.
        if (Parcelable::class.java.isAssignableFrom(CustomizeArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(CustomizeArgs::class.java)) {
          __customize = bundle.get("customize") as CustomizeArgs?
        } else {
          throw UnsupportedOperationException(CustomizeArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key.
        if (__customize == null) {
          throw IllegalArgumentException("Argument \"customize\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"customize\" is missing and does not have an android:defaultValue")
      }
      return TorviTraFragmentArgs(__customize)
    }
  }
}
