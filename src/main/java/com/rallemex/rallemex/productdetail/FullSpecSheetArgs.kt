/*
 * Carries an array of TechnicalModel between navigation destinations under the single key "specs",
 * through either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the array.
 * fromBundle and fromSavedStateHandle read it back, throwing IllegalArgumentException when the key
 * is absent or maps to null. A successfully built instance therefore always holds a non-null
 * array, though that array may be empty.
 */
package com.rallemex.rallemex.productdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.seltavel.codex.models.TechnicalModel

data class FullSpecSheetArgs(val specs: Array<TechnicalModel>) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("specs", this.specs)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("specs", this.specs)
    return result
  }

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): FullSpecSheetArgs {
      // The class loader is set before reading so that the stored elements can be unparcelled into
      // this app's TechnicalModel class.
      bundle.classLoader = FullSpecSheetArgs::class.java.classLoader
      val __specs : Array<TechnicalModel>?
      if (bundle.containsKey("specs")) {
        val __parcelable = bundle.getParcelableArray("specs")
        if (__parcelable != null) {
            // getParcelableArray yields Array<Parcelable>, so each element is cast and copied into
            // a new Array<TechnicalModel>. An element of any other type throws ClassCastException,
            // and an empty stored array gives an empty result.
            __specs = __parcelable.map { it as TechnicalModel }.toTypedArray()
        } else {
          throw IllegalArgumentException("Argument \"specs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"specs\" is missing and does not have an android:defaultValue")
      }
      return FullSpecSheetArgs(__specs)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FullSpecSheetArgs {
      val __specs : Array<TechnicalModel>?
      if (savedStateHandle.contains("specs")) {
        // The value is read back as an Array<Parcelable> and then converted element by element, in
        // the same way as in fromBundle.
        val __parcelable = savedStateHandle.get<Array<Parcelable>>("specs")
        if (__parcelable != null) {
            __specs = __parcelable.map { it as TechnicalModel }.toTypedArray()
        } else {
          throw IllegalArgumentException("Argument \"specs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"specs\" is missing and does not have an android:defaultValue")
      }
      return FullSpecSheetArgs(__specs)
    }
  }
}
