/*
 * Runs the SMS code check for a newly created wallet. It reads the creation response from
 * navigation args, sets up the code input's text, pin count and countdown, and sends confirm and
 * resend taps to the view model. Verification results open a dialog, and resend results restart
 * the countdown. The companion lets the calling fragment hear of success through the parent
 * fragment manager.
 */
package com.rallemex.rallemex.wallet.create

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.FragmentWalletCreateVerifyBinding
import dialog.DialogHelper
import androidx.fragment.app.Fragment
import app.inject.InjectableFragment
import app.dispatch.BranchingCallback
import app.wallet.WalletCreateVerifyFragmentArgs
import app.wallet.WalletCreateVerifyViewModel

class WalletCreateVerifyFragment : InjectableFragment(3) {

    companion object {
        /**
         * Calls [listener] when this screen reports a verified wallet (the success result it sets
         * before leaving), while [fragment]'s view lives.
         */
        fun setResultListener(fragment: Fragment, listener: () -> Unit) {
            // The caller's viewLifecycleOwner is read here, so this must run while the caller has
            // a view; a bundle without the success flag reads as false and never calls the
            // listener.
            fragment.parentFragmentManager.setFragmentResultListener(
                "WalletCreateVerifyFragment.Result",
                fragment.viewLifecycleOwner
            ) { _, bundle ->
                if (bundle.getBoolean("WalletCreateVerifyFragment.Result.Success")) listener()
            }
        }
    }

    override fun getScreenName(): String {
        return "Wallet Account Verification"
    }

    private val binding by viewBinding(FragmentWalletCreateVerifyBinding::bind)

    private val viewModel by viewModels<WalletCreateVerifyViewModel>()

    private val args by navArgs<WalletCreateVerifyFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the confirm and resend handlers are wired, so the view model holds the
        // response before either can fire.
        viewModel.args = args

        binding.smsVerify.apply {
            // A null message shows as empty text.
            infoMessage = args.walletCreateResponse.message ?: ""
            setPinCount(args.walletCreateResponse.codeLength)
            startTimer(args.walletCreateResponse.expireTime.toLong())

            setOnConfirmButtonIfPinValid(viewModel::smsVerify)

            setOnResendClickListener(viewModel::resend)
        }

        viewModel.run {
            // Both observers use the view's lifecycle, so they stop when the view is destroyed.
            verifyState.observe(viewLifecycleOwner, ::observeVerifySuccessMessage)

            createState.observe(viewLifecycleOwner, ::observeResend)
        }
    }

    private fun observeVerifySuccessMessage(message: String) {
        DialogHelper.showAutoDialog(this, true, false, {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            // The dialog's message and its OK, which reports the verified wallet and leaves.
            BranchingCallback(5, message, this)(it)
        }, 6)
    }

    /**
     * isResent is not read: every createState value restarts the timer, always with the expiry
     * from the original navigation args.
     */
    private fun observeResend(isResent: Boolean) {
        // Restart the countdown with a fresh expiry
        binding.smsVerify.let { smsVerify ->
            smsVerify.startTimer(args.walletCreateResponse.expireTime.toLong())
        }
    }
}
