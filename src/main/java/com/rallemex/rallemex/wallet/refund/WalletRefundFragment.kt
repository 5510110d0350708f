package com.rallemex.rallemex.wallet.refund

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.basket.ClickListener
import app.dispatch.CallbackDispatcher
import app.inject.InjectableFragment
import app.wallet2.ShowSuccess
import app.wallet2.WalletViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.FragmentWalletRefundBinding
import dialogs.DialogHelper

/**
 * The wallet's withdraw screen: the typed amount is sent as a withdraw request (ClickListener kind
 * 15). The success message is shown in a dialog whose button hands the response back to the wallet
 * screen under "WalletRefundFragment" and leaves.
 */
class WalletRefundFragment : InjectableFragment(19) {

    override fun getScreenName() = "Wallet Refund"

    val binding by viewBinding(FragmentWalletRefundBinding::bind)

    /** Kept as the Lazy itself: the click dispatcher reads it through value. */
    val viewModel = viewModels<WalletViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.withdrawButton.setOnClickListener(ClickListener(15, this))
        viewModel.value.messageFlow.observe(viewLifecycleOwner) {
            if (it is ShowSuccess) {
                DialogHelper.show(this, false, { builder -> CallbackDispatcher(it.message, this, it.bundle, 7)(builder) })
            }
        }
    }
}
