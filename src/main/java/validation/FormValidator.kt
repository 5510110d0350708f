/*
 * Keeps an ordered list of view and rule pairs and checks each rule against its view's current
 * state. validate walks the list in order, calling the holder's right callback with each view that
 * passes. It calls left once every view has passed. At the first failing view it records that
 * pair, builds error entries and returns false. validateAll checks every pair and runs no
 * callbacks. Both validate and validateAll clear and refill the shared failures list.
 */
package validation

import android.view.View
import android.widget.EditText
import app.support.TaggedHolder
import com.rallemex.corev2.widget.CSTextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.form.errors.FormErrorHandler
import unnamed.CompositeRule

class FormValidator(
    private val callbacks: TaggedHolder
) {

    /**
     * Each view is stored with its rule typed as Any?, and entries are cast back to View and
     * PaymentFieldRenderer when read. List order is the order of checks and callbacks.
     */
    private val rules: ArrayList<Pair<Any?, Any?>> = arrayListOf()
    /**
     * Holds the pairs that failed in the latest run.
     */
    private val failures: ArrayList<Pair<Any?, Any?>> = arrayListOf()

    /* ---------------------------------------------------------------------
     * Error display
     * ------------------------------------------------------------------- */

    private fun showErrors(errors: ArrayList<Pair<Any?, Any?>>) {
        // Makes one ValidationError per failing pair, in failure order, with the message from the
        // rule's resolveLabel.
        val mapped = errors.size.let { capacity ->
            ArrayList<ValidationError>(capacity).also { list ->
                for (pair in errors) {
                    val view = pair.component1() as View
                    val rule = pair.component2() as PaymentFieldRenderer
                    list.add(
                        ValidationError(
                            view = view,
                            message = rule.resolveLabel(view.context)
                        )
                    )
                }
            }
        }

        // The handler instance is created here and not kept.
        FormErrorHandler(mapped)
    }

    /* ---------------------------------------------------------------------
     * Validation logic
     * ------------------------------------------------------------------- */

    fun validate(): Boolean {
        val holder = callbacks
        failures.clear()

        for (pair in rules) {
            val view = pair.component1() as View
            val rule = pair.component2() as PaymentFieldRenderer

            val valid = accepts(view, rule)

            // A failure stops the loop, so later rules never run and their callbacks never fire.
            // For example, with rules A, B and C where B fails, right is called for A only.
            if (!valid) {
                failures.add(view to (rule as Any?))
                showErrors(failures)
                return false
            }

            (holder.right as (Any?) -> Any?)(view)
        }

        // With no failures, left is invoked with no arguments after the right call for each view.
        return if (failures.isEmpty()) {
            (holder.left as () -> Any?)()
            true
        } else {
            false
        }
    }

    /**
     * A view that is not shown passes without its rule being asked. An EditText inside a
     * TextInputLayout is judged by whether that layout is shown.
     */
    private fun accepts(view: View, rule: PaymentFieldRenderer): Boolean = when {
        view is EditText &&
                view.parent?.parent is TextInputLayout -> {

            val parentLayout =
                view.parent.parent as TextInputLayout

            // A hidden layout skips acceptsView, so rule state such as LengthRule's flags stays
            // unchanged.
            if (parentLayout.isShown) rule.acceptsView(view) else true
        }

        else -> rule.acceptsView(view) || !view.isShown
    }

    /**
     * Checks every rule, unlike validate, which stops at the first failing one; with [showErrors]
     * each failing field shows its error. Runs no callbacks.
     */
    fun validateAll(showErrors: Boolean): Boolean {
        failures.clear()
        for (pair in rules) {
            if (!accepts(pair.component1() as View, pair.component2() as PaymentFieldRenderer)) failures.add(pair)
        }
        if (showErrors && failures.isNotEmpty()) showErrors(failures)
        return failures.isEmpty()
    }

    /* ---------------------------------------------------------------------
     * Rule management
     * ------------------------------------------------------------------- */

    fun setRule(view: View, rule: PaymentFieldRenderer) {
        // Replaces only the first entry for the view, at the same index, so the check order stays
        // the same.
        val index = rules.indexOfFirst { it.first == view }

        if (index == -1) {
            rules.add(view to (rule as Any?))
        } else {
            rules.removeAt(index)
            rules.add(index, view to (rule as Any?))
        }
    }

    fun removeRule(view: View) {
        // Drops every entry for the view, including extra ones added by addRule.
        rules.removeAll { it.component1() == view }
    }

    fun addRule(view: View, rule: PaymentFieldRenderer) {
        // Appends without looking for an existing entry, so one view can hold several rules that
        // are checked separately.
        rules.add(view to (rule as Any?))
    }

    fun clear() {
        // Failures from the last run stay until the next validation.
        rules.clear()
    }

    fun setErrors(view: View, errors: List<*>) {
        val index = rules.indexOfFirst { it.first == view }

        if (index != -1) {
            val existing = rules[index]
            // The new errors come first and the old rule last. For example, rule R with errors [a,
            // b] becomes CompositeRule([a, b, R]).
            val combined = CompositeRule(errors + listOf(existing.second))

            // Removing and reinserting at index keeps the field's place in the check order.
            rules.remove(existing)
            rules.add(index, view to combined)
        } else {
            rules.add(view to CompositeRule(errors))
        }
    }
}
