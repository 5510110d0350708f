package com.rallemex.rallemex.ui.auth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import app.ui3.positiveOrNull
import com.seltavel.util.getTextOrEmpty
import renvivo.HiltAuthFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.ui.auth.widget.AuthComponent
import com.rallemex.databinding.LoginFragmentBinding

class LoginFragment : HiltAuthFragment(0) {
    private val binding by viewBinding(LoginFragmentBinding::bind)

    override fun getScreenName() = "Login"

    override fun getFormView(): AuthComponent = binding.form

    override fun onForgotPasswordClicked() = BaseAuthInitCommonUIAction(this)()

    /**
     * Builds an email/password login from whatever the inputs hold at call time.
     */
    override fun setupViews() {
        // orderId passes through positiveOrNull.
        settingsViewModel.loginWithEmail(
            email = binding.form.content.email.getTextOrEmpty(),
            password = binding.form.content.password.getTextOrEmpty(),
            orderId = authViewModel.orderId.positiveOrNull(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for a saved credential only when no email was passed in. A found credential comes
        // back as SavedCredential and fills both inputs.
        if (authViewModel.email.isBlank()) {
            googleManagement.rememberedAccount()
        }
        // The login verification sheet reports a completed login under this key.
        setFragmentResultListener("UserVerifyEmailSheet_LoginRequest") { _, _ -> finishLogin(true) }
    }

}
