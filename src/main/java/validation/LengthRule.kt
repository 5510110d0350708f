/*
 * Checks an EditText's trimmed text length against minLength and an optional maxLength.
 * acceptsView stores why the check failed in two flags, and resolveLabel reads them, so
 * resolveLabel gives the right message only after acceptsView on the same instance.
 */
package validation

import android.content.Context
import android.view.View
import android.widget.EditText
import com.rallemex.rallemex.R

class LengthRule(
    val minLength: Int,
    val messageRes: Int? = null,
    val lengthMessageRes: Int? = null,
    val customMessage: String? = null,
    val fallbackMessage: String? = null,
    val includeLength: Boolean = true,
    val maxLength: Int? = null,
) : PaymentFieldRenderer() {

    // Set by acceptsView so that resolveLabel picks the matching message.
    private var isEmpty: Boolean = false
    private var isTooLong: Boolean = false

    override fun acceptsView(view: View): Boolean {
        val textView = view as EditText
        // Trimming makes whitespace-only text count as empty, so "   " has length 0.
        val length = textView.text.trim().length

        // Empty text fails even when minLength is 0.
        if (length == 0) {
            isEmpty = true
            return false
        }

        // With minLength 3, the text "ab" fails as too short.
        if (length < minLength) {
            isEmpty = false
            isTooLong = false
            return false
        }

        // A null maxLength means no upper limit. With maxLength 5, "abcdef" has length 6 and
        // fails.
        if (maxLength != null && length > maxLength) {
            isEmpty = false
            isTooLong = true
            return false
        }

        return true
    }

    override fun resolveLabel(context: Context): String {
        return if (isEmpty) {
            // A blank customMessage is skipped. With includeLength set, minLength is passed as the
            // format argument.
            customMessage?.takeIf { it.isNotEmpty() }
                ?: messageRes?.let {
                    if (includeLength)
                        context.getString(it, minLength)
                    else
                        context.getString(it)
                }
                ?: context.getString(R.string.chat_rating_validation_area)
        } else if (isTooLong) {
            context.getString(R.string.validation_required_max_x, maxLength)
        } else {
            // Too-short order: lengthMessageRes formatted with minLength, then a non-blank
            // fallbackMessage, then the default minimum string.
            lengthMessageRes?.let { context.getString(it, minLength) }
                ?: fallbackMessage?.takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.validation_required_min_x, minLength)
        }
    }
}
