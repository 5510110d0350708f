/*
 * Holds the four navigation arguments of the product questions screen and rebuilds them from a
 * Bundle. fromBundle requires productId and throws IllegalArgumentException when it is absent. A
 * missing buttonText falls back to an empty string, and both flags fall back to true. equals,
 * hashCode and toString all use every field.
 */
package app.cytalia

import android.os.Bundle

class ProductQuestionsAndAnswersFragmentArgs(
    @JvmField
    val buttonText: String,
    @JvmField
    val productId: Int,
    @JvmField
    val isActive: Boolean,
    @JvmField
    val showAddToCart: Boolean
) : androidx.navigation.NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProductQuestionsAndAnswersFragmentArgs) {
            return false
        }
        if (productId != other.productId) {
            return false
        }
        if (buttonText != other.buttonText) {
            return false
        }
        if (isActive != other.isActive) {
            return false
        }
        return showAddToCart == other.showAddToCart
    }

    override fun hashCode(): Int {
        // Fields are folded with multiplier 31 in the order productId, buttonText, isActive,
        // showAddToCart. For example, productId 5 with an empty buttonText gives 5*31+0=155. Two
        // true flags, each hashing to 1231, then give 155*31+1231=6036 and 6036*31+1231=188347.
        var result = productId.hashCode()
        result = result * 31 + buttonText.hashCode()
        result = result * 31 + isActive.hashCode()
        return result * 31 + showAddToCart.hashCode()
    }

    override fun toString(): String =
        "ProductQuestionsAndAnswersFragmentArgs(productId=$productId, buttonText=$buttonText, isActive=$isActive, showAddToCart=$showAddToCart)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductQuestionsAndAnswersFragmentArgs {
            val __productId: Int
            // Sets the class loader the Bundle uses when it unpacks its stored values.
            bundle.setClassLoader(ProductQuestionsAndAnswersFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("productId")) {
                __productId = bundle.getInt("productId")
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            val __buttonText: String
            if (bundle.containsKey("buttonText")) {
                // A key that is present but holds null throws, whereas an absent key yields the
                // empty default.
                val buttonText = bundle.getString("buttonText")
                    ?: throw IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.")
                __buttonText = buttonText
            } else {
                __buttonText = ""
            }
            val __isActive: Boolean
            // An absent key counts as active. The same rule applies to showAddToCart below.
            __isActive = if (bundle.containsKey("isActive")) {
                bundle.getBoolean("isActive")
            } else {
                true
            }
            val __showAddToCart: Boolean
            __showAddToCart = if (bundle.containsKey("showAddToCart")) {
                bundle.getBoolean("showAddToCart")
            } else {
                true
            }
            return ProductQuestionsAndAnswersFragmentArgs(__buttonText, __productId, __isActive, __showAddToCart)
        }
    }
}
