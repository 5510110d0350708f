/*
 * Holds two optional string navigation arguments, link and title, and rebuilds them from a Bundle;
 * a key missing from the bundle gives null, the same as the constructor default.
 */
package app.orderdetail

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CargoTrackWebViewFragmentArgs(
  public val link: String? = null,
  public val title: String? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CargoTrackWebViewFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel its contents.
      bundle.setClassLoader(CargoTrackWebViewFragmentArgs::class.java.classLoader)
      val __link : String?
      if (bundle.containsKey("link")) {
        __link = bundle.getString("link")
      } else {
        __link = null
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        __title = null
      }
      return CargoTrackWebViewFragmentArgs(__link, __title)
    }
  }
}
