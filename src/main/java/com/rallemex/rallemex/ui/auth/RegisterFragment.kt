package com.rallemex.rallemex.ui.auth

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.widget.CSCheckBox
import com.rallemex.rallemex.ui.auth.widget.AuthComponent
import com.rallemex.databinding.FragmentRegisterBinding
import dialogs.whenSuccess
import directions.webViewDirections
import com.seltavel.util.getTextOrEmpty
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.local.LocalStorage
import app.model6.GeneralSettingsModel
import navigation.navController
import results.observeBundle
import unnamed.ValidationRule
import views.textOrEmpty

class RegisterFragment : HiltAuthFragment(1) {

    @Inject
    lateinit var localRepo: LocalStorage

    override fun getFormView(): AuthComponent = binding.form

    private val binding by viewBinding(FragmentRegisterBinding::bind)

    override fun getScreenName(): String {
        return "Registration"
    }

    override fun setupViews() {
        val firstName = binding.form.content.inputUserName.getTextOrEmpty()

        val password = binding.form.content.inputPassword.getTextOrEmpty()

        val lastName = binding.form.content.inputLastName.getTextOrEmpty()

        // The contracts checkbox state is sent as the newsletter opt-in.
        val isCheckBoxChecked = (binding.form.content.contractsComponent
            .binding.cb as CSCheckBox).isChecked

        // Every field is read once, when this runs; later edits are not part of this request.
        settingsViewModel.register(
            firstName = firstName,
            password = authViewModel.url.textOrEmpty(),
            uniqueCode = password,
            isNewsLetter = isCheckBoxChecked,
            lastName = lastName,
            null
        )
    }

    override fun bindFormState(it: GeneralSettingsModel) {
        super.bindFormState(it)

        /** Imageye göre görsel geldiyse bind edilir **/
        with(it.imageModelValue?.fbAdvertImageValue.orEmpty()) {
            // The image is only shown when the locally stored FbAdvert flag is set.
            if (isNotEmpty() && localRepo.get(Boolean::class, "FbAdvert", null) as Boolean) {
                binding.registerGamificationImage.visibility = View.VISIBLE
                binding.registerGamificationImage.loadUrl(this)
            }
        }

        // Each contract line is shown only when its settings flag asks for it.
        with(it.settingsValue) {
            binding.form.content.contractsComponent.apply {
                setHasPrivacyPolicyContractVisible(privacyPolicyContract)
                setHasTermsOfServiceContractVisible(termsOfServiceContract)
            }
        }

        // A null validation list becomes no rules for the password input, rather than an error.
        validatorLazy.value.setErrors(
            binding.form.content.inputPassword,
            it.validationsValue.invoiceNameValidationsValue.orEmpty().map { errorModel ->
                ValidationRule(errorModel.regexValue, errorModel.messageValue)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.form.setOnContractsClickListener(settingsViewModel::contract)
        settingsViewModel.openContractAction.observe(viewLifecycleOwner, ::observeOpenContractAction)
        settingsViewModel.registerResult.observe(viewLifecycleOwner, ::observeRegisterResult)

        // When the email verification sheet reports back under this key, the entered names are
        // handed on.
        observeBundle("UserVerifyEmailSheet_RegisterRequest") {
            emailVerificationResult()
        }
    }

    private fun observeOpenContractAction(action: AuthViewModel.OpenContractAction) {
        navController().navigate(webViewDirections(action.url, getString(action.type.titleRes)))
    }

    private fun observeRegisterResult(message: String) {
        whenSuccess {
            navigateNext(message)
        }
    }

    private fun emailVerificationResult() {
        // lifecycleScope cancels the pending call if the fragment is destroyed during the delay.
        // The names are read after the delay, so they reflect the fields at that point.
        lifecycleScope.launch {
            // Waits two seconds before passing the entered values on.
            delay(2000)
            googleManagement.onEmailVerified(
                binding.form.content.inputUserName.getTextOrEmpty(),
                binding.form.content.inputLastName.getTextOrEmpty())
        }
    }
}
