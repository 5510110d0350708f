/*
 * Requires an EditText to hold at least minLength non-whitespace characters; the empty flag set by
 * the last acceptsView chooses between the empty-field label and the minimum-length label.
 */
package validation

import android.content.Context
import android.view.View
import android.widget.EditText
import com.rallemex.rallemex.R

class MinNonSpaceValidator(private val minLength: Int, private val message: String?)  : PaymentFieldRenderer(){
    private var empty = false

    override fun resolveLabel(context: Context): String {
        if (empty)  return context.getString(R.string.chat_rating_validation_area)
        return if(message.isNullOrEmpty()) context.getString(R.string.validation_required_min_x, minLength) else message
    }

    override fun acceptsView(view: View): Boolean {
        view as EditText

        // All whitespace is removed, not only at the ends; for example, "a b c" counts as 3 and
        // fails a minimum of 5.
        val text = view.text.trim().replace("\\s".toRegex(), "")
        when {
            text.isEmpty() -> {
                empty = true
                return false
            }
            text.length < minLength -> {
                empty = false
                return false
            }
            else ->
                return true
        }
    }
}
