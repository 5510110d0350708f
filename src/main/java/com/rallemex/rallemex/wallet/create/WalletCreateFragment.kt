/*
 * Builds the wallet creation screen. A phone field and a terms checkbox send actions to
 * WalletCreateViewModel, which replies with UiState snapshots and one-off WalletState events.
 * observeState redraws the form and the info banner from each snapshot. observeSideEffect turns
 * each event into navigation to verification, to the wallet, or to the contract text. The save
 * button only runs the form validator, and the validator's callback sends SubmitWallet.
 */
package com.rallemex.rallemex.wallet.create

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.inject.InjectableFragment
import app.navigation.directions.ActionGlobalWalletCreateVerifyFragment
import app.navigation.directions.bannerAction
import util.navigateSafely
import app.ui.sheet.NavigationAction
import androidx.core.widget.doAfterTextChanged
import app.ui3.setClickAndDisable
import app.ui3.setDebouncedClick
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.extensions.validator
import app.wallet.NavigateToVerification
import app.wallet.NavigateToWallet
import app.wallet.OnPhoneNumberChanged
import app.wallet.OnTermsToggled
import app.wallet.ShowContractContent
import app.wallet.UiState
import app.wallet.WalletCreateViewModel
import app.wallet.WalletState
import com.rallemex.databinding.FragmentWalletCreateBinding
import validation.FormValidator
import validation.MaxLengthValidator
import validation.PrefixedPhoneValidator
import app.wallet.SubmitWallet

class WalletCreateFragment : InjectableFragment(2) {
    private val binding by viewBinding(FragmentWalletCreateBinding::bind)
    internal val viewModel by viewModels<WalletCreateViewModel>()
    // A valid phone with the terms accepted creates the wallet (the first commit's ProviderLambda kind 4).
    private val validator: Lazy<FormValidator> = validator { viewModel.onAction(SubmitWallet) }

    override fun getScreenName(): String = "Wallet"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.auth.checkboxTerm.setText(R.string.wallet_create_term)
        binding.auth.checkboxTerm.onChangeListener = { viewModel.onAction(OnTermsToggled(it)) }
        // Reading validator.value creates the FormValidator on first access, so both rules are in
        // place before the save button can call validate.
        with(validator.value) {
            addRule(
                binding.auth.txtInputPhoneNumber,
                PrefixedPhoneValidator(
                    prefix = getString(R.string.valid_dynamic_phone, 11),
                    zeroLengthMsg = getString(R.string.valid_mobile_phone),
                )
            )

            addRule(binding.auth.checkboxTerm, MaxLengthValidator(R.string.wallet_validation_error_term, 0))
        }

        // Every text change is forwarded, including changes made by setText in observeState, which
        // is why that write is guarded.
        binding.auth.edtPhoneNumber.doAfterTextChanged { viewModel.onAction(OnPhoneNumberChanged(it.toString())) }
        // The checkbox has two listeners: this one clears the view-model error, while the value
        // itself reaches the view model through onChangeListener above.
        binding.auth.checkboxTerm.setOnCheckedChangeListener { _, _ -> viewModel.clearError() }
        binding.auth.btnSave.setDebouncedClick {
            validator.value.validate()
        }

        // Both streams are tied to viewLifecycleOwner, so they stop with the view and are
        // registered again on each onViewCreated.
        viewModel.currentState.observe(viewLifecycleOwner, ::observeState)
        viewModel.eventFlow.observe(viewLifecycleOwner, ::observeSideEffect)

        // A result from the verification screen ends in the same navigation as a NavigateToWallet
        // event.
        WalletCreateVerifyFragment.setResultListener(this) {
            navigateMyWallet()
        }
    }

    private fun observeState(state: UiState) {
        // The banner is only touched when walletInfo is non-null; a null snapshot leaves the
        // previous banner content on screen.
        state.walletInfo?.let { walletInfo ->
            binding.tvWalletPrize.text = walletInfo.earningText
            binding.description.text = walletInfo.description

            binding.walletAbout.isVisible = walletInfo.infoButtonDetail != null
            walletInfo.infoButtonDetail?.let { button ->
                binding.walletAbout.text = button.text
                // The click opens a banner screen that loads the button's link and uses the button
                // text as its title.
                binding.walletAbout.setClickAndDisable {
                    findNavController().navigate(
                        bannerAction(
                            contentLink = button.link,
                            title = button.text,
                        )
                    )
                }
            }

            // The block shows if either text has content, so an empty earningText with a non-empty
            // description still shows it.
            binding.walletRoot.isVisible =
                !walletInfo.earningText.isNullOrEmpty() ||
                !walletInfo.description.isNullOrEmpty()
        }

        with(binding.auth) {
            edtPhoneNumber.run {
                val phoneNumber = state.phoneNumber
                // Text is only replaced when it differs from the state. Calling setText would fire
                // doAfterTextChanged, which sends OnPhoneNumberChanged and produces a new state, so an
                // unconditional write would loop and keep resetting the cursor while the user
                // types.
                if (text.toString() != phoneNumber) {
                    setText(phoneNumber)
                    setSelection(phoneNumber.length)
                }
            }

            checkboxTerm.isChecked = state.isTermsAccepted

            errorPhoneNumberLayout.run {
                val errorMessage = state.errorMessage
                // The label is hidden for a null or empty message, but tvSecondary.text is still
                // assigned, so it is cleared too.
                tvPrimary.isVisible = !errorMessage.isNullOrEmpty()
                tvSecondary.text = errorMessage
            }

            txtInputPhoneNumber.prefixText = state.prefix
            // The new array replaces every filter set earlier, so only the length cap from the
            // latest state applies.
            edtPhoneNumber.filters = arrayOf(
                InputFilter.LengthFilter(state.maxLength)
            )
        }
    }

    private fun observeSideEffect(sideEffect: WalletState) {
        when (sideEffect) {
            is NavigateToVerification -> {
                // The response carried by the event is passed as the verification destination's
                // argument.
                ActionGlobalWalletCreateVerifyFragment(sideEffect.response)
                    .let { directions ->
                        findNavController().navigate(directions)
                    }
            }

            is NavigateToWallet -> {
                navigateMyWallet()
            }

            is ShowContractContent -> {
                // The contract text comes in the event itself, and the banner title is a fixed
                // string resource.
                findNavController().navigate(
                    bannerAction(
                        content = sideEffect.content,
                        title = getString(R.string.wallet_create_terms),
                    )
                )
            }
        }
    }

    private fun navigateMyWallet() {
        // This is the shared route to walletFragment for both the NavigateToWallet event and the
        // verification result listener.
        navigateSafely(findNavController(), NavigationAction(R.id.walletFragment), -1, false, false, false)
    }
}
