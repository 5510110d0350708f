/*
 * Checks an EditText either for a minimum length (mode 0, from the two-argument constructor) or
 * against an email pattern (mode 1, from the no-argument constructor). messageRes and payload swap
 * roles by mode: in mode 0, messageRes is the length and payload is the optional message resource.
 */
package validation

import android.content.Context
import android.view.View
import android.widget.EditText
import com.rallemex.rallemex.R
import java.util.regex.Pattern

class EmailValidator private constructor(
    private val mode: Int,
    // In mode 0 this holds the minimum length
    private val messageRes: Int,
    private val payload: Any?) : PaymentFieldRenderer() {

    constructor() : this(1, R.string.valid_email, Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"))
    constructor(minMessageRes: Int?, minLength: Int) : this(0, minLength, minMessageRes)

    override fun resolveLabel(context: Context): String {
        return when(mode) {
            0 -> (payload as Int?)?.let {
                context.getString(it)
            } ?: context.getString(R.string.validation_required_min_x, messageRes)
            else -> context.getString(messageRes)
        }
    }

    override fun acceptsView(view: View): Boolean {
        view as EditText
        when(this.mode) {
            0 -> {
                val length = view.text.length
                // Empty text passes, and only lengths 1 to minimum-1 fail; for example, a minimum
                // of 3 rejects length 2 but accepts lengths 0 and 3.
                if(length in 1 until messageRes) {
                    return false
                } else {
                    return true
                }
            }
            else -> {
                val text = view.text.toString().trim().toString()
                return when {
                    text.isEmpty() -> false
                    (payload as Pattern).matcher(text).matches() -> true
                    else -> false
                }
            }
        }
    }
}
