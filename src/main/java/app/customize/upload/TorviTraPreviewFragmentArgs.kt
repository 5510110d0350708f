/*
 * Holds the preview screen's navigation argument, an array of order products, and reads it back
 * from a Bundle. Arrays compare by identity, so equals, hashCode and toString work on the array's
 * contents instead. Two instances with equal elements in the same order are therefore equal and
 * share a hash code.
 */
package app.customize.upload

import android.os.Bundle
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.order.OrderCustomizeProduct

class TorviTraPreviewFragmentArgs(
  val orderCustomizeProduct: Array<OrderCustomizeProduct>
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TorviTraPreviewFragmentArgs) return false

    if (!orderCustomizeProduct.contentEquals(other.orderCustomizeProduct)) return false

    return true
  }

  override fun hashCode(): Int {
    return orderCustomizeProduct.contentHashCode()
  }

  override fun toString(): String {
    return "TorviTraPreviewFragmentArgs(orderCustomizeProduct=${orderCustomizeProduct.contentToString()})"
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TorviTraPreviewFragmentArgs {
      bundle.setClassLoader(TorviTraPreviewFragmentArgs::class.java.classLoader)
      val __orderCustomizeProduct : Array<OrderCustomizeProduct>?
      if (bundle.containsKey("orderCustomizeProduct")) {
        // getParcelableArray returns an array of Parcelable, so each element is cast one by one
        // into a new typed array; an element of any other type throws ClassCastException.
        val parcelables = bundle.getParcelableArray("orderCustomizeProduct")?.map {
          it as OrderCustomizeProduct
        }?.toTypedArray()
        __orderCustomizeProduct = parcelables
        // A missing key and a stored null both end in IllegalArgumentException, so a returned
        // instance always holds an array.
        if (__orderCustomizeProduct == null) {
          throw IllegalArgumentException("Argument \"orderCustomizeProduct\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderCustomizeProduct\" is missing and does not have an android:defaultValue")
      }
      return TorviTraPreviewFragmentArgs(__orderCustomizeProduct)
    }
  }
}
