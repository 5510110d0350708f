/*
 * Checks an EditText for a minimum trimmed length and, unless the flags turn it off, for at least
 * one ASCII letter. acceptsView stores which check failed in eST, and resolveLabel reads it, so
 * the label follows the last failing call.
 */
package validation

import android.content.Context
import android.view.View
import android.widget.EditText
import com.rallemex.rallemex.R
import java.util.regex.Pattern

class LetterValidator(private val minLength: Int, flags: Int, private val minMessageRes: Int?) : PaymentFieldRenderer(){
    // Bit 2 clear turns the letter check on; bit 0x10 set leaves the message unset
    private val checkDigits: Boolean = (flags and 2) == 0
    private val messageRes: Int? = if ((flags and 0x10) != 0) null else R.string.valid_only_alpha
    /**
     * Holds -1 until a check fails, then 0 for a length failure or 1 for a letter failure; a
     * passing call leaves it unchanged.
     */
    private var eST = -1
    private val regexDigitsAtLeastOne = Pattern.compile("(?=.*[a-zA-Z]).+", Pattern.CASE_INSENSITIVE)
    private val regexDigitsOnly = Pattern.compile("\\d+", Pattern.CASE_INSENSITIVE)

    override fun resolveLabel(context: Context): String {
        return when(eST) {
            0 -> minMessageRes ?.let { context.getString(it) } ?:context.getString(R.string.validation_required_min_x, minLength)
            1, 2 -> messageRes ?.let { context.getString(it) } ?:context.getString(R.string.valid_only_alpha)
            else -> ""
        }
    }

    override fun acceptsView(view: View): Boolean {
        view as EditText
        val text = view.text.toString()
        val length = view.text.trim().length
        when {
            // Empty or whitespace-only text passes. The length check uses trimmed text, while the
            // letter pattern runs on the untrimmed text.
            length == 0 -> true
            length < this.minLength -> {
                this.eST = 0
                return false
            }
            this.checkDigits -> when {
                this.regexDigitsAtLeastOne.matcher(text).matches().not() -> {
                    this.eST = 1
                    return false
                }
                else -> return true
            }
        }
        return true
    }
}
