/*
 * Turns the shared auth form into the registration page, with the title hidden. Domain suggestions
 * wait until the email field first gains focus. bindSuggestions stores the owner and the list, and
 * applies them only if the name input is already showing. Otherwise the focus listener reveals the
 * name input and applies them.
 */
package com.rallemex.rallemex.ui.auth.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.applyDomainStrategy
import app.ui3.setAutofillHintsCompat

class RegisterComponent(
    context: Context,
    attrs: AttributeSet?
) : AuthComponent(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }
    /**
     * Read by the focus listener; stays empty until bindSuggestions runs.
     */
    var suggestions: List<String> = emptyList()
    /**
     * While this is null, focus still shows the name input but applies no suggestions.
     */
    var lifecycleOwner: LifecycleOwner? = null

    init {
        content.title.setText(R.string.register)
        content.commonSection.isVisible = true
        // The title still gets the register text above, but it stays hidden on this form.
        content.title.isVisible = false
        // Losing focus does nothing. Each gain of focus shows the name input and applies the
        // strategy again whenever suggestions and an owner are stored.
        content.email.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) return@setOnFocusChangeListener
            content.nameInput.apply {
                isVisible = hasFocus
                if (this@RegisterComponent.suggestions.isNotEmpty()) lifecycleOwner?.let {
                    content.email.applyDomainStrategy(it.lifecycle, suggestions)
                }
            }
        }
        content.email.setAutofillHintsCompat(AUTOFILL_HINT_EMAIL_ADDRESS)
        content.password.setAutofillHintsCompat(AUTOFILL_HINT_PASSWORD)
    }

    override fun isRegistration(): Boolean = true

    override fun bindSuggestions(viewLifecycleOwner: LifecycleOwner, suggestion: List<String>) {
        lifecycleOwner = viewLifecycleOwner
        this@RegisterComponent.suggestions = suggestion
        // A visible name input means the email field has already had focus. Before that, the list
        // waits for the focus listener.
        if (content.nameInput.isVisible && suggestions.isNotEmpty()) content.email.applyDomainStrategy(viewLifecycleOwner.lifecycle, suggestions)
    }

}
