package com.rallemex.rallemex.ui.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import app.callbacks4.DeviceInfo
import app.helper.isBlankValue
import app.login.LoginCallback
import app.ui3.positiveOrNull
import app.util3.getTextOrEmpty
import renvivo.HiltAuthFragment
import renvivo.LoginEmailVerifiedListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.network.model.LoginType
import com.rallemex.rallemex.ui.auth.widget.AuthComponent
import com.rallemex.databinding.LoginFragmentBinding

class LoginFragment : HiltAuthFragment(0) {
    private val binding by viewBinding(LoginFragmentBinding::bind)

    override fun getScreenName() = "Registration"

    override fun getFormView(): AuthComponent = binding.form

    /**
     * Builds an email/password login from whatever the inputs hold at call time.
     */
    override fun setupViews() {
        val viewModel = settingsViewModel
        // sourceId passes through positiveOrNull; isColdStart is always null here.
        val loginType = LoginType.EmailAndPassword(
            email = binding.form.content.emailInput.getTextOrEmpty(),
            password = binding.form.content.passwordInput.getTextOrEmpty(),
            deviceId = DeviceInfo.deviceId,
            applePaySource = authViewModel.sourceId.positiveOrNull(),
            isColdStart = null,
        )
        viewModel.handleLoginFlow(
            viewModel.repository.login(loginType, LoginCallback(20, viewModel, loginType)),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for a saved credential only when it is not being skipped and
        // authViewModel.isBlankValue() is true. A found credential comes back as SavedCredential
        // and fills both inputs.
        if (!authViewModel.skipSavedCredential && authViewModel.isBlankValue()) {
            googleManagement.rememberedAccount()
        }
        // Results of the login verification sheet come back under this key.
        setFragmentResultListener("UserVerifyEmailSheet_LoginRequest", LoginEmailVerifiedListener(0, this))
    }

}
