/*
 * Runs SMS code entry for a wallet payment and sends the resulting payment status back to the
 * screen that opened it. The navigation arguments go to the view model first, and they also set
 * the SMS view's message, pin count and countdown. Confirming a valid pin or tapping resend calls
 * the view model. Its three observed streams then either restart the countdown, deliver a status
 * and close, or just close.
 */
package com.rallemex.rallemex.ui.checkout.payment.smsverify

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.inject.InjectableFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.fragment.app.Fragment
import app.payment.result.PaymentResult as PaymentStatusState
import com.rallemex.databinding.FragmentWalletPaySmsVerifyBinding
import app.token2.WalletPaySmsVerifyFragmentArgs
import app.token2.WalletPaySmsVerifyViewModel

/**
 * Shows the SMS verification page for wallet payments and, once the payment
 * status is known, passes it back to the previous screen.
 */
class WalletPaySmsVerifyFragment : InjectableFragment(11) {

    companion object {
        /**
         * Calls [listener] with the payment status this screen passes back to [fragment] before it
         * closes.
         */
        fun setResultListener(fragment: Fragment, listener: (PaymentStatusState) -> Unit) {
            // The listener is tied to the caller's view lifecycle, so it is dropped when that view
            // is destroyed. If the bundle has no status under the key that observeVerifyResult
            // writes, the listener is not called.
            fragment.parentFragmentManager.setFragmentResultListener(
                "WalletPaySmsVerifyFragment.Result",
                fragment.viewLifecycleOwner
            ) { _, bundle ->
                bundle.getParcelable<PaymentStatusState>("WalletPaySmsVerifyFragment.Result.PaymentStatusState")?.let(listener)
            }
        }
    }

    override fun getScreenName(): String = "Wallet Payment Verification"

    private val binding by viewBinding(FragmentWalletPaySmsVerifyBinding::bind)

    private val viewModel by viewModels<WalletPaySmsVerifyViewModel>()

    private val args: WalletPaySmsVerifyFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is assigned before any view callback is wired, so the view model already holds the
        // arguments when a confirm or resend reaches it.
        viewModel.args = args

        binding.smsVerify.infoMessage = args.smsVerification.walletData.message
        binding.smsVerify.apply {
            setPinCount(args.smsVerification.walletData.smsCodeLength)
            startTimer(args.smsVerification.walletData.smsCodeExpireTime.toLong())
            setOnConfirmButtonIfPinValid(viewModel::smsVerify)
            setOnResendClickListener(viewModel::resend)
        }

        viewModel.apply {
            smsVerificationFlow.observe(viewLifecycleOwner, ::observeResendSms)
            // Both this stream and result pop this screen, but only this one hands a status back.
            paymentStatusFlow.observe(viewLifecycleOwner, ::observeVerifyResult)
            result.observe(viewLifecycleOwner, ::observeGoBack)
        }
    }

    private fun observeResendSms(resent: Boolean) {
        // Restarts the countdown from the full code expiry time. The
        // resent value is not used.
        binding.smsVerify.startTimer(args.smsVerification.walletData.smsCodeExpireTime.toLong())
    }

    private fun observeVerifyResult(paymentStatusResult: PaymentStatusState) {
        // The result is set before popping, so the listener registered through setResultListener
        // receives it under the same request and bundle keys.
        parentFragmentManager.setFragmentResult(
            "WalletPaySmsVerifyFragment.Result",
            bundleOf(
                "WalletPaySmsVerifyFragment.Result.PaymentStatusState" to paymentStatusResult
            )
        )
        findNavController().popBackStack()
    }

    private fun observeGoBack(unit: Unit) {
        // This closes the screen without setting a result, so the caller's listener is not called.
        findNavController().popBackStack()
    }
}
