package app.validation

import android.content.Context
import android.view.View
import android.widget.EditText
import app.model6.Validations
import validation.PaymentFieldRenderer
import java.util.regex.Pattern

/**
 * The settings' invoice-name patterns as form rules: a field passes a rule when its text matches
 * the rule's regex, otherwise the rule's message is shown.
 */
object ValidationRules {
    fun toRules(validations: Validations): List<PaymentFieldRenderer> =
        validations.invoiceNameValidations.orEmpty().filterNotNull().map { PatternRule(it.regex, it.message) }
}

/** One settings pattern with the message shown when the field's text does not match it. */
class PatternRule(regex: String, private val message: String) : PaymentFieldRenderer() {
    private val pattern = Pattern.compile(regex)

    override fun resolveLabel(context: Context): String = message

    override fun acceptsView(view: View): Boolean = pattern.matcher((view as EditText).text.toString()).matches()
}
