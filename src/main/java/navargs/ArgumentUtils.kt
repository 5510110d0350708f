package navargs

import android.os.Bundle
import androidx.core.os.bundleOf

/** Navigation arguments built in code. */
object ArgumentUtils {
    /** A bundle that holds only [value] under [key]. */
    fun singleArgument(key: String, value: Any?): Bundle = bundleOf(key to value)
}
