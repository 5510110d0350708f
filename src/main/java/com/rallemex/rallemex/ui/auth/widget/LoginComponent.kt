/*
 * Turns the shared auth form into the login page. It sets the login title, shows the common, login
 * and footer sections, and marks the email and password fields for autofill. Domain suggestions go
 * onto the email field as soon as they are bound.
 */
package com.rallemex.rallemex.ui.auth.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.applyDomainStrategy
import com.rallemex.corev2.extension.setAutofillHintsCompat

class LoginComponent(
    context: Context,
    attrs: AttributeSet?
) : AuthComponent(context, attrs) {

    init {
        content.title.setText(R.string.login)
        content.commonSection.isVisible = true
        content.loginSection.isVisible = true
        content.loginFooter.isVisible = true
        content.email.setAutofillHintsCompat(AUTOFILL_HINT_EMAIL_ADDRESS)
        content.password.setAutofillHintsCompat(AUTOFILL_HINT_PASSWORD)
    }

    override fun isRegistration(): Boolean = false

    override fun bindSuggestions(viewLifecycleOwner: LifecycleOwner, suggestion: List<String>) {
        // An empty list leaves the email field without any domain strategy.
        if(suggestion.isNotEmpty()) content.email.applyDomainStrategy(viewLifecycleOwner.lifecycle, suggestion)
    }

}
