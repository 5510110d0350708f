/*
 * Matches an EditText against a phone pattern, by default 05, 5 or 905 followed by nine digits. It
 * records whether the last check saw an empty field, which picks the required label or the phone
 * label.
 */
package validation

import android.content.Context
import android.view.View
import android.widget.EditText
import com.rallemex.rallemex.R
import java.util.regex.Pattern

class PhoneValidator(pattern: String?) : PaymentFieldRenderer(){
    private val requiredMessageRes: Int? = R.string.valid_require_field
    private val phoneMessageRes: Int? = R.string.valid_phonenumber
    private var pattern = Pattern.compile(pattern ?: "(^(05|5|905)([0-9]){9}\$)")
    private var empty = false

    override fun resolveLabel(context: Context): String {
        val resID = if (empty)  requiredMessageRes else  phoneMessageRes
        return context.getString(resID ?: R.string.chat_rating_validation_area)
    }

    override fun acceptsView(view: View): Boolean {
        view as EditText
        if(view.text.isEmpty()) {
            empty = true
            return false
        }
        empty = false
        // The text is not trimmed, so surrounding spaces make the match fail.
        return pattern.matcher(view.text).matches()
    }
}
