/*
 * Shows a screen for changing a password, or for setting a new one in recovery mode as given by
 * the navigation arguments. The send button runs the form validator, whose rules are registered in
 * onViewCreated. When every rule passes, the field values go to the view model. The fragment
 * observes two view-model streams: one shows a result dialog, and the other fills the password
 * hint.
 */
package com.rallemex.rallemex.changepassword

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import ui.base.HiltFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import changepassword.helpers.ChangePasswordArgs
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.databinding.FragmentChangePasswordBinding
import dialogs.DialogHelper
import validation.CardValidator
import validation.PasswordLengthValidator
import validation.FormValidator
import app.ui3.setDebouncedClick
import app.model6.ChangePasswordModel

class ChangePasswordFragment : HiltFragmentBase(8) {

    override fun getScreenName(): String = ANALYTICS_NAME

    private val binding: FragmentChangePasswordBinding by viewBinding(FragmentChangePasswordBinding::bind)

    private val viewModel: ChangePasswordViewModel by viewModels()
    private val stateViewModel: ChangePasswordArgs by navArgs()

    // When every rule passes, the current, new and repeated password are sent.
    private val validator: FormValidator by validator {
        viewModel.changePassword(ChangePasswordModel(binding.oldPassword.text.toString(), binding.newPassword.text.toString(), binding.newPasswordConfirm.text.toString()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleRes(R.string.toolbar_changepassword)

        binding.send.setDebouncedClick { validator.validate() }

        // In recovery mode the current-password field is hidden.
        binding.oldPasswordLayout.isVisible = stateViewModel.isRecovery.not()

        viewModel.resultObservable.observe(viewLifecycleOwner, ::observeMessage)

        viewModel.stateLiveData.observe(viewLifecycleOwner, ::observeValidationPasswordLength)

        // The rule is added only outside recovery, so the hidden field cannot block the form.
        if (stateViewModel.isRecovery.not()) {
            validator.addRule(
                binding.oldPassword,
                PasswordLengthValidator(false),
            )
        }

        validator.addRule(
            binding.newPassword,
            PasswordLengthValidator(true),
        )

        // This rule is given the new-password view itself rather than its text.
        validator.addRule(
            binding.newPasswordConfirm,
            CardValidator(binding.newPassword),
        )
    }

    /**
     * The emitted value is not read. Each emission shows the same non-dismissable dialog, whose
     * callback pops this fragment off the back stack.
     */
    private fun observeMessage(result: Unit?) {
        DialogHelper.show(
            context = this,
            result = true,
            dismissable = false,
            callback = {
                parentFragmentManager.popBackStack()
            },
        )
    }

    private fun observeValidationPasswordLength(length: Int) {
        // Each emission from stateLiveData is formatted into the hint string as its argument.
        binding.passwordChangeHint.text = getString(R.string.change_password_hint, length)
    }

    companion object {
        private const val ANALYTICS_NAME = "Change Password"
    }
}
