package com.rallemex.rallemex.ui.auth.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import binding.AuthContentBinding
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.addSpaceFilter
import com.rallemex.corev2.extension.hideErrorView
import com.rallemex.corev2.widget.CSTextInputLayout
import validation.FormValidator

abstract class AuthComponent(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Inflated on first access; init reads content.email, so the binding is always created during
     * construction.
     */
    val content: AuthContentBinding by lazy { AuthContentBinding(context, this) }
    var validator: FormValidator? = null

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // A missing divider drawable throws here, so construction fails instead of laying out
        // without dividers.
        dividerDrawable = context.getDrawable(R.drawable.divider_grid_3) ?: throw NullPointerException()
        showDividers = SHOW_DIVIDER_MIDDLE
        content.email.addSpaceFilter()
    }

    abstract fun isRegistration(): Boolean
    abstract fun bindSuggestions(viewLifecycleOwner: LifecycleOwner, suggestion: List<String>)

    // Only the last visible input shows the message; the others clear their error.
    fun setError(message: String) {
        // Only visible CSTextInputLayout children count; with none visible the message is not
        // shown anywhere.
        val visibleInputs = children.filter { it is CSTextInputLayout && it.isVisible }
            .toList()
        visibleInputs.forEachIndexed { index, view ->
                if (view is CSTextInputLayout) {
                    if (visibleInputs.lastIndex != index) {
                        view.hideErrorView()
                    } else {
                        view.error = message
                    }
                }
            }
    }

    /**
     * Shows the login page's info [messages] under the title, one line each, in place of those
     * shown before. The lines are the form's children, so they live as long as the form's view,
     * whose [lifecycle] the caller hands.
     */
    fun showMessages(lifecycle: Lifecycle, messages: List<String>) {
        children.filter { it.tag == INFO_MESSAGE }.toList().forEach(::removeView)
        val at = indexOfChild(content.title) + 1
        messages.forEachIndexed { index, message ->
            addView(TextView(context).apply {
                tag = INFO_MESSAGE
                text = message
                setPadding(0, 8, 0, 8)
            }, at + index)
        }
    }

    /**
     * block receives the index of the clicked contract.
     */
    fun setOnContractsClickListener(block: (Int) -> Unit) {
        content.contracts.setOnClick(block)
    }

    private companion object {
        /** The tag of the info message lines, by which a new list replaces them. */
        const val INFO_MESSAGE = "authInfoMessage"
    }
}
