// Stand-in for a Facebook SDK internal check (not public API): password and number inputs count
// as sensitive user data.
package sensitivedata

import android.text.InputType
import android.view.View
import android.widget.TextView

object SensitiveDataUtils {
    @JvmStatic fun isSensitiveUserData(view: View): Boolean {
        if (view !is TextView) return false
        val variation = view.inputType and InputType.TYPE_MASK_VARIATION
        return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
            (view.inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE
    }
}
