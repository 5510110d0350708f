/*
 * Lets the user ask for a password reset by email. On view creation the field is prefilled from
 * the navigation argument, given an email rule, and the keyboard opens for it. Tapping send runs
 * the validator, whose success callback passes the typed address to the view model's reset
 * request. The sheet closes once the view model's result emits.
 */
package com.rallemex.rallemex.ui.auth.forgot

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.databinding.SheetForgotPasswordBinding
import app.util3.CommonUtils
import app.sheet.BaseSheet
import validation.EmailValidator
import app.ui3.setDebouncedClick

class ForgotPasswordSheet : BaseSheet(4) {

    private val viewModelLazy: ForgotPasswordViewModel by viewModels()
    private val navArgs = navArgs<ForgotPasswordSheetArgs>()
    private val binding by viewBinding(SheetForgotPasswordBinding::bind)

    override fun getScreenName(): String {
        return "Forgot Password"
    }

    // A valid address asks for the reset link, which the result observer below waits for.
    private val emailValidator = validator { viewModelLazy.requestPasswordReset(binding.email.text.toString()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Validation runs only when send is tapped, so a prefilled address is not checked
            // until then.
            send.setDebouncedClick {
                emailValidator.value.validate()
            }
            // The email field is prefilled from the email argument. A null argument leaves it
            // empty.
            email.setText(navArgs.value.email.orEmpty())
            emailValidator.value.run {
                setRule(email, EmailValidator())
            }
            CommonUtils.showKeyboardFor(this@ForgotPasswordSheet, email)
        }

        // Any emitted value dismisses the sheet, since the observer never reads it.
        viewModelLazy.result.observe(viewLifecycleOwner) {
            dismiss()
        }
    }
}
