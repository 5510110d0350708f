/*
 * Turns a navigation Bundle into typed arguments for a basket quantity sheet. fromBundle checks
 * the three required keys in a fixed order (identifier, current quantity, max quantity) and throws
 * IllegalArgumentException at the first one that is missing, so it never returns a partly filled
 * object. The two quantities are copied as stored, with no range check between them.
 */
package app.navargs

import android.os.Bundle
import androidx.navigation.NavArgs

data class BasketProductQuantitySheetArgs(
    val shoppingCartItemIdentifier: String,
    val currentQuantity: Int,
    val maxQuantity: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BasketProductQuantitySheetArgs {
            // The class loader is set before any read, so the Bundle unpacks its contents with
            // this app's classes.
            bundle.setClassLoader(BasketProductQuantitySheetArgs::class.java.classLoader)
            if (!bundle.containsKey("shoppingCartItemIdentifier")) {
                throw IllegalArgumentException("Required argument \"shoppingCartItemIdentifier\" is missing and does not have an android:defaultValue")
            } else {
                val shoppingCartItemIdentifier = bundle.getString("shoppingCartItemIdentifier")
                // containsKey only proves the key exists. A key stored with a null string passes
                // the check above and fails here.
                shoppingCartItemIdentifier ?: throw IllegalArgumentException("Argument \"shoppingCartItemIdentifier\" is marked as non-null but was passed a null value.")
                return if (!bundle.containsKey("currentQuantity")) {
                    throw IllegalArgumentException("Required argument \"currentQuantity\" is missing and does not have an android:defaultValue")
                } else {
                    // If the key holds something other than an Int, getInt returns 0 instead of
                    // failing, so a present but mistyped value becomes 0.
                    val currentQuantity = bundle.getInt("currentQuantity")
                    if (!bundle.containsKey("maxQuantity")) {
                        throw IllegalArgumentException("Required argument \"maxQuantity\" is missing and does not have an android:defaultValue")
                    } else {
                        val maxQuantity = bundle.getInt("maxQuantity")
                        // For example, current 5 and max 3 is returned unchanged.
                        BasketProductQuantitySheetArgs(
                            shoppingCartItemIdentifier = shoppingCartItemIdentifier,
                            currentQuantity = currentQuantity,
                            maxQuantity = maxQuantity
                        )
                    }
                }
            }
        }
    }
}
