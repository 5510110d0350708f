/*
 * Navigation arguments for a campaigns sheet, carrying one required ConditionalDiscountsResponse
 * read from a Bundle under the key conditionalResponse. Equality, hashing and text all depend on
 * that single value.
 */
package app.ui.discount

import android.os.Bundle
import android.os.Parcelable
import app.bundle.BundleUtils
import app.navigation.args.NavArgs
import com.rallemex.rallemex.network.model.ConditionalDiscountsResponse
import java.io.Serializable

class ProductDetailCampaignsSheetArgs(val conditionalResponse: ConditionalDiscountsResponse) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductDetailCampaignsSheetArgs {
      // If hasArgument reports the key missing, reading stops with IllegalArgumentException before
      // any type check.
      if (!BundleUtils.hasArgument(bundle, "bundle", ProductDetailCampaignsSheetArgs::class.java, "conditionalResponse")) throw IllegalArgumentException("Required argument \"conditionalResponse\" is missing and does not have an android:defaultValue")
      // The value is read with a plain get only when the type is Parcelable or Serializable;
      // otherwise UnsupportedOperationException is thrown.
      if (Parcelable::class.java.isAssignableFrom(ConditionalDiscountsResponse::class.java) || Serializable::class.java.isAssignableFrom(ConditionalDiscountsResponse::class.java)) {
        // A key that is present but holds null is also rejected, because the argument is non-null.
        val conditionalResponse = bundle.get("conditionalResponse") as ConditionalDiscountsResponse?
        if (conditionalResponse == null) throw IllegalArgumentException("Argument \"conditionalResponse\" is marked as non-null but was passed a null value.")
        return ProductDetailCampaignsSheetArgs(conditionalResponse)
      } else {
        throw UnsupportedOperationException(ConditionalDiscountsResponse::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProductDetailCampaignsSheetArgs) return false
    if (conditionalResponse != other.conditionalResponse) return false
    return true
  }

  override fun hashCode(): Int {
    return conditionalResponse.hashCode()
  }

  override fun toString(): String {
    return "ProductDetailCampaignsSheetArgs(" + "conditionalResponse=" + conditionalResponse + ")"
  }
}
