/*
 * Carries one TextSheetArgs value under the key "data" between navigation destinations, through
 * either a Bundle or a SavedStateHandle. Every method checks at runtime whether TextSheetArgs is
 * Parcelable or Serializable and throws UnsupportedOperationException if it is neither. The
 * readers also throw IllegalArgumentException when the key is missing or maps to null. A
 * constructed instance therefore always wraps a non-null value.
 */
package com.rallemex.rallemex.productdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.rallemex.rallemex.productdetail.model.TextSheetArgs
import java.io.Serializable

data class FullTextSheetArgs(val `data`: TextSheetArgs) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored with
    // putParcelable rather than putSerializable.
    if (Parcelable::class.java.isAssignableFrom(TextSheetArgs::class.java)) {
        result.putParcelable("data", this.`data` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TextSheetArgs::class.java)) {
        result.putSerializable("data", this.`data` as Serializable)
    } else {
      throw UnsupportedOperationException(TextSheetArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TextSheetArgs::class.java)) {
        // The same Parcelable-first order is used here, so both targets store the value in the
        // same form.
        result.set("data", this.`data` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TextSheetArgs::class.java)) {
        result.set("data", this.`data` as Serializable)
    } else {
      throw UnsupportedOperationException(TextSheetArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): FullTextSheetArgs {
      // Setting the class loader lets the Bundle unmarshal a Parcelable or Serializable
      // TextSheetArgs using this app's classes.
      bundle.classLoader = FullTextSheetArgs::class.java.classLoader
      val __data : TextSheetArgs?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(TextSheetArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(TextSheetArgs::class.java)) {
          // Bundle.get returns the value in whichever form it was stored, so a single cast covers
          // both the Parcelable and the Serializable case. A stored value of another type throws
          // ClassCastException here.
          __data = bundle.get("data") as TextSheetArgs?
        } else {
          throw UnsupportedOperationException(TextSheetArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This separates a key that is present with a null value from a missing key, and each case
        // gets its own message.
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return FullTextSheetArgs(__data)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FullTextSheetArgs {
      val __data : TextSheetArgs?
      if (savedStateHandle.contains("data")) {
        if (Parcelable::class.java.isAssignableFrom(TextSheetArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(TextSheetArgs::class.java)) {
          // The typed get performs the cast for whichever form was stored, mirroring the Bundle
          // path.
          __data = savedStateHandle.get<TextSheetArgs?>("data")
        } else {
          throw UnsupportedOperationException(TextSheetArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As in fromBundle, a present key holding null is rejected, so the constructor below never
        // receives null.
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return FullTextSheetArgs(__data)
    }
  }
}
