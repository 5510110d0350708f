/*
 * Carries the one required navigation argument of the campaigns sheet, a
 * ConditionalDiscountsResponse, and converts it to and from a Bundle or a SavedStateHandle under
 * the key "conditionalResponse". In each direction the type is checked at runtime with
 * isAssignableFrom, and the Parcelable path is tried before the Serializable one. A type that is
 * neither raises UnsupportedOperationException. Both readers also raise IllegalArgumentException
 * when the key is absent or holds null, so every instance they return has a non-null response. A
 * round trip works only while the writer and the reader use the same key string.
 */
package com.rallemex.rallemex.productdetail.campaigns

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.seltavel.codex.models.ConditionalDiscountsResponse
import java.io.Serializable

data class ProductDetailCampaignsSheetArgs(
  val conditionalResponse: ConditionalDiscountsResponse,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Because Parcelable is checked first, a type implementing both interfaces is written with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(ConditionalDiscountsResponse::class.java)) {
      result.putParcelable("conditionalResponse", this.conditionalResponse as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConditionalDiscountsResponse::class.java)) {
      result.putSerializable("conditionalResponse", this.conditionalResponse as Serializable)
    } else {
      throw UnsupportedOperationException(ConditionalDiscountsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same branch order and key as toBundle, but stores the value in a new
   * SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ConditionalDiscountsResponse::class.java)) {
      result.set("conditionalResponse", this.conditionalResponse as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ConditionalDiscountsResponse::class.java)) {
      result.set("conditionalResponse", this.conditionalResponse as Serializable)
    } else {
      throw UnsupportedOperationException(ConditionalDiscountsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductDetailCampaignsSheetArgs {
      // Setting the loader of this class lets the Bundle resolve the app's own response class when
      // the value is read back.
      bundle.classLoader = ProductDetailCampaignsSheetArgs::class.java.classLoader
      val __conditionalResponse : ConditionalDiscountsResponse?
      if (bundle.containsKey("conditionalResponse")) {
        if (Parcelable::class.java.isAssignableFrom(ConditionalDiscountsResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(ConditionalDiscountsResponse::class.java)) {
          // A stored null passes this cast and is rejected by the check below.
          __conditionalResponse = bundle.get("conditionalResponse") as ConditionalDiscountsResponse?
        } else {
          throw UnsupportedOperationException(ConditionalDiscountsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that exists but maps to null is rejected apart from a missing key, with its own
        // message.
        if (__conditionalResponse == null) {
          throw IllegalArgumentException("Argument \"conditionalResponse\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"conditionalResponse\" is missing and does not have an android:defaultValue")
      }
      return ProductDetailCampaignsSheetArgs(__conditionalResponse)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProductDetailCampaignsSheetArgs {
      // Mirrors fromBundle, except that no class loader is set on the handle.
      val __conditionalResponse : ConditionalDiscountsResponse?
      if (savedStateHandle.contains("conditionalResponse")) {
        if (Parcelable::class.java.isAssignableFrom(ConditionalDiscountsResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(ConditionalDiscountsResponse::class.java)) {
          __conditionalResponse = savedStateHandle.get<ConditionalDiscountsResponse?>("conditionalResponse")
        } else {
          throw UnsupportedOperationException(ConditionalDiscountsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As in fromBundle, a present key holding null is rejected separately from a missing key.
        if (__conditionalResponse == null) {
          throw IllegalArgumentException("Argument \"conditionalResponse\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"conditionalResponse\" is missing and does not have an android:defaultValue")
      }
      return ProductDetailCampaignsSheetArgs(__conditionalResponse)
    }
  }
}
