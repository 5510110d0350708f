/*
 * Shows a bottom sheet where the user sends a refund or cancellation either to the wallet or to
 * the card. Arguments come in through newInstance, are read lazily into args, and fill the title,
 * description and wallet button text. A card tap, or a wallet tap while the wallet status is
 * active, posts the chosen action through sendResultAndClose. For an inactive wallet, the sheet
 * opens the activation sheet and waits for a "Wallet" result, and a non-null response there sends
 * the same wallet action.
 */
package com.rallemex.rallemex.wallet.refund

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.rallemex.rallemex.R
import com.rallemex.rallemex.wallet.create.WalletActivateSheet
import com.rallemex.rallemex.wallet.domain.WalletRefundOrCancelArgs
import com.rallemex.databinding.SheetWalletFastRefundAndCancelBinding
import com.seltavel.codex.models.WalletCreateResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.bua
import unnamed.f34

class WalletFastRefundAndCancelSheet : BaseBottomSheet(R.layout.sheet_wallet_fast_refund_and_cancel) {

    companion object {
        /**
         * Stores the arguments under the key that readArgs reads back, so the two strings must
         * stay identical.
         */
        fun newInstance(
            refundOrCancelArgs: WalletRefundOrCancelArgs
        ): WalletFastRefundAndCancelSheet {
            return WalletFastRefundAndCancelSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("WalletRefundOrCancelArgs", refundOrCancelArgs)
                }
            }
        }

        /**
         * Throws if the sheet was built without newInstance, because the missing parcelable fails
         * the non-null assertion.
         */
        private fun WalletFastRefundAndCancelSheet.readArgs(): WalletRefundOrCancelArgs =
            requireArguments().getParcelable<WalletRefundOrCancelArgs>("WalletRefundOrCancelArgs")!!

        private fun WalletFastRefundAndCancelSheet.onWalletClick(view: View) {
            if (args.walletStatus().isActive()) {
                sendResultAndClose(
                    action = WalletFastRefundAndCancelBSDialogAction.OnSelectedWallet(
                        refundOrCancelArgs = args
                    )
                )
            } else {
                // The wallet has to be activated first; the result arrives via the "Wallet" listener
                coreFragmentActivity?.apply {
                    showBottomSheet(
                        WalletActivateSheet()
                    )
                }
            }
        }

        private fun WalletFastRefundAndCancelSheet.onCardClick(view: View) {
            sendResultAndClose(
                action = WalletFastRefundAndCancelBSDialogAction.OnSelectedCard(
                    refundOrCancelArgs = args
                )
            )
        }

        /**
         * The response is read under the request key itself, so a missing or null response leaves
         * the sheet open with nothing sent.
         */
        private fun WalletFastRefundAndCancelSheet.onWalletResult(
            requestKey: String,
            bundle: Bundle
        ) {
            val response = bundle.getParcelable<WalletCreateResponse>(requestKey)
            if (response != null) {
                sendResultAndClose(
                    action = WalletFastRefundAndCancelBSDialogAction.OnSelectedWallet(
                        refundOrCancelArgs = args
                    )
                )
            }
        }

        private class BindingFactory : Function1<Fragment, SheetWalletFastRefundAndCancelBinding> {
            /**
             * requireView throws if the binding is requested before the view exists or after it is
             * destroyed.
             */
            override fun invoke(p1: Fragment): SheetWalletFastRefundAndCancelBinding {
                return SheetWalletFastRefundAndCancelBinding.bind(p1.requireView())
            }
        }
    }

    private val binding: SheetWalletFastRefundAndCancelBinding by f34.e(this, BindingFactory(), bua.a())
    /**
     * Lazy, so the bundle is read only on first use, after the arguments have been attached.
     */
    private val args: WalletRefundOrCancelArgs by lazy {
        readArgs()
    }

    private fun sendResultAndClose(action: WalletFastRefundAndCancelBSDialogAction) {
        // The action is stored under a bundle key equal to the request key, so a listener reads it
        // back with "WalletFastRefundBSDialog".
        setFragmentResult("WalletFastRefundBSDialog", bundleOf("WalletFastRefundBSDialog" to action))
        findNavController().d0()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws if the base class returns a dialog that is not a BottomSheetDialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            behavior.isDraggable = isDraggable()
            // With skipCollapsed set, hiding an expanded sheet goes straight to hidden instead of
            // stopping at collapsed.
            behavior.skipCollapsed = true
            // Peek height becomes the whole screen height in pixels, for example 2400 on a
            // 2400-pixel-tall display, so the sheet never first appears partly collapsed.
            if (useFullHeight()) behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.text = args.title(requireContext())
        binding.textDescription.text = args.description(requireContext())
        binding.buttonWallet.text = args.walletButtonText(requireContext())

        binding.buttonWallet.setOnClickListener { onWalletClick(it) }
        binding.buttonCard.setOnClickListener { onCardClick(it) }

        // Registered each time the view is created, so an activation result set under "Wallet"
        // comes back in through onWalletResult.
        setFragmentResultListener("Wallet") { requestKey, bundle -> onWalletResult(requestKey, bundle) }
    }

    override fun screenName(): String {
        return args.screenName()
    }
}
