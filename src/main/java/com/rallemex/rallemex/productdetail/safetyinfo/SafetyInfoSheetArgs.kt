/*
 * Holds the single integer productId for the safety info sheet. It converts the value to and from
 * a Bundle and a SavedStateHandle under the same "productId" key, so either form reads back into
 * an equal instance. Both readers reject a missing key rather than using a default.
 */
package com.rallemex.rallemex.productdetail.safetyinfo

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SafetyInfoSheetArgs(val productId: Int) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("productId", this.productId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["productId"] = this.productId
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SafetyInfoSheetArgs {
            bundle.setClassLoader(SafetyInfoSheetArgs::class.java.classLoader)
            val __productId : Int
            // Bundle.getInt returns 0 for an absent key, so this check keeps a missing argument
            // from being read as product 0.
            if (bundle.containsKey("productId")) {
                __productId = bundle.getInt("productId")
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            return SafetyInfoSheetArgs(__productId)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SafetyInfoSheetArgs {
            val __productId : Int?
            if (savedStateHandle.contains("productId")) {
                __productId = savedStateHandle["productId"]
                // The handle can hold null under the key, which the Int field cannot take, so that
                // case fails as well.
                if (__productId == null) {
                    throw IllegalArgumentException("Argument \"productId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            return SafetyInfoSheetArgs(__productId)
        }
    }
}
