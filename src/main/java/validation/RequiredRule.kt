package validation

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rallemex.rallemex.R

/**
 * Passes once the field holds any text other than spaces. The message is [messageRes], or the
 * generic required-field text when none is given.
 */
class RequiredRule(private val messageRes: Int? = null) : PaymentFieldRenderer() {

    override fun resolveLabel(context: Context): String =
        context.getString(messageRes ?: R.string.valid_require_field)

    override fun acceptsView(view: View): Boolean = (view as TextView).text.isNotBlank()
}
