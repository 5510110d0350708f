package app.helper

import android.os.Bundle
import androidx.core.os.bundleOf as bundleOfPairs

/**
 * Builds the argument and result bundles that screens pass each other, from key-value pairs
 * (values of the types a Bundle holds).
 */
object BundleFactory {

    @JvmStatic
    fun create(vararg pairs: Pair<String, Any?>): Bundle = bundleOfPairs(*pairs)

    @JvmStatic
    fun createWith(vararg pairs: Pair<String, Any?>): Bundle = bundleOfPairs(*pairs)

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = bundleOfPairs(*pairs)

    @JvmStatic
    fun emptyBundle(): Bundle = Bundle()
}
