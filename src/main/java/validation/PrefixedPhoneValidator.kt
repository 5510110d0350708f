/*
 * Validates the phone number in a TextInputLayout by joining its prefix text and edit text and
 * matching the result against one pattern; the label is whichever message the last acceptsView
 * stored.
 */
package validation

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

class PrefixedPhoneValidator(private val prefix : String, private val zeroLengthMsg : String) : PaymentFieldRenderer(){
    private var pattern = Pattern.compile("((^(009)[0-9]{11}\$)|(^(90)[0-9]{10,12}\$)|(^((0))[1-8][0-9]{9,12}\$)|(^((00))[1-8][0-9]{10,14}\$))|(^((?!009)(?!90)(?!0))[0-9]{10,14}\$)")
    private var lastMsg = ""
    override fun resolveLabel(context: Context): String {
        return lastMsg
    }

    override fun acceptsView(view: View): Boolean {
        view as TextInputLayout
        val length = view.editText?.text?.length ?: 0
        return when {
            length == 0
            -> {
                lastMsg = zeroLengthMsg
                false
            }
            else -> {
                lastMsg = prefix
                // A null prefix adds nothing. For example, with no prefix, "5000000000" has ten
                // digits, does not start with 0, 90 or 009, and matches the last alternative.
                val phoneNum = (view.prefixText ?: "").toString() + view.editText?.text.toString()
                return pattern.matcher(phoneNum).matches()
            }
        }
    }
}
