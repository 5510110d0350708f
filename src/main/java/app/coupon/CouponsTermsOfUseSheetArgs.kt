/*
 * Converts the sheet's terms to and from a navigation Bundle. fromBundle rejects a bundle that
 * lacks the key or holds a null array, so a built args object always holds a non-null array.
 */
package app.coupon

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the coupon terms sheet: the terms, one line each, under "content".
 */
class CouponsTermsOfUseSheetArgs(val content: Array<String>) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putStringArray("content", content) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponsTermsOfUseSheetArgs {
            bundle.setClassLoader(CouponsTermsOfUseSheetArgs::class.java.classLoader)
            if (!bundle.containsKey("content")) {
                // A missing key and a null value fail with different messages, and an empty array
                // passes both checks.
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            val content = bundle.getStringArray("content")
                ?: throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
            return CouponsTermsOfUseSheetArgs(content)
        }
    }
}
