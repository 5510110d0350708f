/*
 * Validates a payment form field in one of three modes chosen by the constructor: a card number
 * checked against PayCardValidator rules (mode 0), a non-empty text field (mode 1), or an EditText
 * that must equal another field (mode 2). Depending on the mode, the payload holds the validator,
 * the message resource or the field to match, and resolveLabel picks the error text by the same
 * mode.
 */
package validation

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextInputEditText
import com.rallemex.validator.PayCardValidator
import org.apache.commons.validator.routines.checkdigit.CheckDigitException

class CardValidator private constructor(
    private val mode: Int,
    private val payload: Any?) : PaymentFieldRenderer() {

    constructor() : this(0, PayCardValidator())
    constructor(field: CSTextInputEditText) : this(2, field)
    // Bit 1 set leaves the message unset
    constructor(messageRes: Int?, flags: Int) : this(1, if ((flags and 1) != 0) null else messageRes)
    constructor(messageRes: Int?) : this(messageRes, 0)



    override fun resolveLabel(context: Context): String {
        return when (mode) {
            0 -> context.getString(R.string.card_not_valid)
            // With no message resource, as when flag bit 1 is set, the label is empty.
            1 ->{ (payload as Int?)?.let {
                context.getString(it)} ?:"" }
            else -> {
                context.getString(R.string.valid_notmatch_password)
            }
        }
    }

    override fun acceptsView(view: View): Boolean {
        when(this.mode) {
            0 -> {
                view as EditText
                val validator = this.payload as PayCardValidator
                val cardNumber = view.text.toString()
                if (cardNumber.isEmpty()) return false
                // Only the first rule whose prefix starts the number decides. For example, with
                // prefix "4", a minimum length of 13 and input "4111", the length check fails
                // before the check digit is tried. A negative min or max length means no limit.
                for (rule in validator.rules) {
                    if (!rule.prefixes.any { it.length <= cardNumber.length && it == cardNumber.substring(0, it.length) }) {
                        continue
                    }
                    if ((rule.minLength >= 0 && cardNumber.length < rule.minLength) || (rule.maxLength >= 0 && cardNumber.length > rule.maxLength)) {
                        return false
                    }
                    // A valid check digit is accepted. CheckDigitException counts as invalid.
                    val cd = rule.validator.checkDigit
                    if (cd != null) {
                        return try {
                            if (cardNumber.isEmpty()) false
                            else cd.isValid(cardNumber)
                        } catch (e: CheckDigitException) {
                            false
                        }
                    }
                    return true
                }
                // No rule prefix matched, so the validator's own check digit decides.
                val ret = try {
                    validator.checkDigit.isValid(cardNumber)
                } catch (e: CheckDigitException) {
                    false
                }
                return ret
            }
            // A text field or a drop-down (DropDownTextView is a text field, not an AutoCompleteTextView).
            1 -> return (view as TextView).text.isNullOrEmpty().not()
            else -> {
                view as EditText
                // Plain strings are compared, so two empty fields count as a match.
                val repeatField = this.payload as CSTextInputEditText
                return (repeatField.text.toString() == view.text.toString())
            }
        }
    }
}
