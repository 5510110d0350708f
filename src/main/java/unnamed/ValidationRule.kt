package unnamed

import android.content.Context
import android.view.View
import android.widget.EditText
import validation.PaymentFieldRenderer

/**
 * A rule from the settings' validation list: the field's text must match [regex], else [message]
 * is shown. A null regex or an empty field passes.
 */
class ValidationRule(private val regex: String?, private val message: String?) : PaymentFieldRenderer() {

    override fun resolveLabel(context: Context): String = message.orEmpty()

    override fun acceptsView(view: View): Boolean {
        val text = (view as EditText).text.toString()
        if (regex.isNullOrEmpty() || text.isEmpty()) return true
        return Regex(regex).matches(text)
    }
}
