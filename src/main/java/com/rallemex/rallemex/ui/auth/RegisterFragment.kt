package com.rallemex.rallemex.ui.auth

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.widget.CSCheckBox
import com.rallemex.rallemex.ui.auth.widget.AuthComponent
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent
import com.rallemex.databinding.FragmentRegisterBinding
import ui.form.errors.ErrorSnackbars
import app.navigation.directions.bannerAction
import com.seltavel.util.getTextOrEmpty
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.local.LocalStorage
import app.model6.GeneralSettingsModel
import navigation.navController
import androidx.fragment.app.setFragmentResultListener
import unnamed.ValidationRule
import renvivo.HiltAuthFragment
import app.ui3.positiveOrNull

class RegisterFragment : HiltAuthFragment(1) {

    @Inject
    lateinit var localRepo: LocalStorage

    override fun getFormView(): AuthComponent = binding.form

    val binding by viewBinding(FragmentRegisterBinding::bind)

    override fun getScreenName(): String {
        return "Registration"
    }

    override fun setupViews() {
        // Every field is read once, when this runs; later edits are not part of this request. The
        // membership contract checkbox state is sent as the permission.
        settingsViewModel.register(
            email = binding.form.content.email.getTextOrEmpty(),
            name = binding.form.content.name.getTextOrEmpty(),
            password = binding.form.content.password.getTextOrEmpty(),
            permission = binding.form.content.membershipContract.isChecked,
            orderId = authViewModel.orderId.positiveOrNull()
        )
    }

    override fun bindFormState(it: GeneralSettingsModel) {
        super.bindFormState(it)

        /** Imageye göre görsel geldiyse bind edilir **/
        with(it.imageModel?.fbAdvertImage.orEmpty()) {
            // The image is only shown when the locally stored FbAdvert flag is set.
            if (isNotEmpty() && localRepo.getOrDefault(Boolean::class, "FbAdvert", false) as Boolean) {
                binding.registerGamificationImage.visibility = View.VISIBLE
                binding.registerGamificationImage.loadUri(this)
            }
        }

        // Each contract line is shown only when its settings flag asks for it.
        with(it.settings) {
            binding.form.content.contracts.apply {
                setHasPrivacyPolicyContractVisible(hasPrivacyPolicyContract)
                setHasTermsOfServiceContractVisible(hasTermsOfServiceContract)
            }
        }

        // The invoice-name rules check the name and surname input; a null validation list becomes no
        // rules for it, rather than an error.
        validatorLazy.value.setErrors(
            binding.form.content.name,
            it.validations.invoiceNameValidations.orEmpty().map { errorModel ->
                ValidationRule(errorModel?.regex, errorModel?.message)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.form.setOnContractsClickListener { settingsViewModel.openContract(ContractsComponent.ContractType.values()[it]) }
        settingsViewModel.ContractEvent.observe(viewLifecycleOwner, ::observeOpenContractAction)
        settingsViewModel.RegisterEvent.observe(viewLifecycleOwner, ::observeRegisterResult)

        // When the email verification sheet reports back under this key, the entered sign-in is
        // handed on.
        setFragmentResultListener("UserVerifyEmailSheet_RegisterRequest", RegisterEmailVerifiedHandler(this))
    }

    private fun observeOpenContractAction(action: AuthViewModel.OpenContractAction) {
        navController().navigate(bannerAction(content = action.payload, title = getString(action.contractType.titleRes)))
    }

    private fun observeRegisterResult(message: String?) {
        // A completed registration shows the server's success message and leaves the auth flow.
        if (!message.isNullOrEmpty()) ErrorSnackbars.showMessage(this, message)
        finishLogin(true)
    }

    internal fun emailVerificationResult() {
        // lifecycleScope cancels the pending call if the fragment is destroyed during the delay.
        // The sign-in is read after the delay, so it reflects the fields at that point.
        lifecycleScope.launch {
            // Waits two seconds before passing the entered values on.
            delay(2000)
            googleManagement.onEmailVerified(
                binding.form.content.email.getTextOrEmpty(),
                binding.form.content.password.getTextOrEmpty())
        }
    }
}
