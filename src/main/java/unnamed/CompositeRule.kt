package unnamed

import android.content.Context
import android.view.View
import validation.PaymentFieldRenderer

/**
 * Several rules checked as one, in list order. The label is that of the rule that failed the
 * last acceptsView call.
 */
class CompositeRule(private val rules: Collection<*>) : PaymentFieldRenderer() {

    private var failed: PaymentFieldRenderer? = null

    override fun resolveLabel(context: Context): String = failed?.resolveLabel(context).orEmpty()

    override fun acceptsView(view: View): Boolean {
        failed = rules.map { it as PaymentFieldRenderer }.firstOrNull { !it.acceptsView(view) }
        return failed == null
    }
}
