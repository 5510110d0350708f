package ui.reviews

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The review search screen's arguments, as the comment search direction writes them: the product
 * whose reviews are searched and the shortest and longest search text allowed.
 */
data class SearchConfig(
    val productId: Int,
    val maxLength: Int,
    val minLength: Int,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("productId", productId)
        putInt("maxSearchCharacterCount", maxLength)
        putInt("minSearchCharacterCount", minLength)
    }

    companion object {
        /** Each value is required; a missing key throws, as for any required navigation argument. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchConfig {
            bundle.setClassLoader(SearchConfig::class.java.classLoader)
            for (key in arrayOf("productId", "maxSearchCharacterCount", "minSearchCharacterCount")) {
                require(bundle.containsKey(key)) { "Required argument \"$key\" is missing and does not have an android:defaultValue" }
            }
            return SearchConfig(
                bundle.getInt("productId"),
                bundle.getInt("maxSearchCharacterCount"),
                bundle.getInt("minSearchCharacterCount"),
            )
        }
    }
}
