/*
 * Runs a bottom sheet that collects a phone number and terms consent, validates them and asks
 * WalletCreateViewModel2 to create a wallet. Button clicks and checkbox changes go to the view
 * model as events. Its state comes back through one observer, and observeSideEffect turns each
 * result into navigation, a fragment result or an inline error. An SMS result moves to the
 * verification screen with the entered number attached. A created wallet is handed to the parent
 * under the key "Wallet" before the sheet closes.
 */
package com.rallemex.rallemex.wallet.create

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.SheetWalletActivateBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.extensions.validator
import viewbinding.viewBindingFragmentWithCallbacks
import app.navigation.directions.ActionGlobalWalletCreateVerifyFragment
import app.navigation.directions.bannerAction
import app.helper.BundleFactory
import app.inject.BaseSheet
import androidx.navigation.fragment.findNavController
import validation.FormValidator
import validation.MaxLengthValidator
import validation.PrefixedPhoneValidator
import app.wallet.ShowContract
import app.wallet.ShowError
import app.wallet.SmsSent
import app.wallet.WalletAlreadyExists
import app.wallet.WalletCreateViewModel2
import app.wallet.CreateWallet
import app.wallet.LoadContract
import app.wallet.WalletCreated
import app.wallet.WalletResult

class WalletActivateSheet : BaseSheet(1) {

    override fun getScreenName(): String? = "Wallet"

    private val binding by viewBindingFragmentWithCallbacks(SheetWalletActivateBinding::bind)

    val vm by viewModels<WalletCreateViewModel2>()

    internal val validator: FormValidator by validator()

    /**
     * Joins the prefix and the typed number with no separator; a null prefix adds nothing, so
     * prefix "+1" and "5550100" give "+15550100".
     */
    private val fullPhoneNumber: String
        get() = with(binding.auth) {
            "${txtInputPhoneNumber.prefixText ?: ""}${edtPhoneNumber.text}"
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.auth.btnSave.text = getString(R.string.go_on)
        with(validator) {
            addRule(
                binding.auth.txtInputPhoneNumber,
                PrefixedPhoneValidator(
                    getString(R.string.valid_mobile_phone),
                    getString(R.string.valid_dynamic_phone, 11)
                )
            )
            addRule(
                binding.auth.checkboxTerm,
                MaxLengthValidator(R.string.wallet_validation_error_term, 0)
            )
        }
        binding.auth.btnSave.setOnClickListener {
            // Nothing is sent unless both rules added above pass.
            if (validator.validate()) vm.handleEvent(CreateWallet(fullPhoneNumber, binding.auth.checkboxTerm.isChecked))
        }
        binding.auth.checkboxTerm.setText(R.string.wallet_create_term)
        // Any checkbox change requests the contracts. They come back as ShowContract, which
        // opens them.
        binding.auth.checkboxTerm.onChangeListener = {
            vm.handleEvent(LoadContract)
        }
        // Observing with the view's lifecycle stops results after the view is destroyed; any state
        // that is not a WalletResult fails the cast.
        vm.state.observe(viewLifecycleOwner) { observeSideEffect(it as WalletResult) }
    }

    private fun observeSideEffect(state: WalletResult) = when (state) {
        is SmsSent -> {
            // The response takes the number from the field as it is now, before it is passed on to
            // the verification screen.
            state.response.phoneNumber = fullPhoneNumber
            findNavController()
                .navigate(
                    ActionGlobalWalletCreateVerifyFragment(state.response)
                )
        }
        is WalletCreated -> {
            analyticsManager.logEvent("has_wallet")
            // The result is set before popping, so the listener under "Wallet" gets the response
            // as the sheet closes.
            parentFragmentManager.setFragmentResult(
                "Wallet",
                BundleFactory.bundleOf("Wallet" to state.response)
            )
            findNavController().popBackStack()
        }
        is ShowError -> with(binding.auth.errorPhoneNumberLayout) {
            root.visibility = View.VISIBLE
            tvPrimary.text = state.message
        }
        is WalletAlreadyExists -> {
            val message = state.response.message
            with(binding.auth.errorPhoneNumberLayout) {
                root.visibility = View.VISIBLE
                tvPrimary.text = message
            }
        }
        is ShowContract -> {
            // The contracts loaded after a checkbox change open in a banner screen, with the terms
            // string as its title argument.
            findNavController()
                .navigate(
                    bannerAction(
                        188,
                        state.contract,
                        requireContext().getString(R.string.wallet_create_terms),
                        null
                    )
                )
        }
        // WalletResult is an open interface; other results change nothing here.
        else -> Unit
    }
}
