/*
 * Shows a wallet sheet with the balance, the gift balance and a list of transactions. When the
 * view is created, the sheet sets up the list, registers observers on the view model's state and
 * events, and then sends ErrorAction. Each state that carries a response fills both balance labels
 * and appends that response's items to the adapter. A ResultAction event opens
 * walletRefundFragment and closes the sheet.
 */
package com.rallemex.rallemex.wallet.mywallet

import app.dispatch.ViewCallback
import ui.form.errors.ErrorSnackbars
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.BaseSheet
import com.rallemex.rallemex.R
import databinding.SheetWalletSummaryBinding
import app.additionalproduct.DividerItemDecoration
import app.text2.PriceFormatter
import androidx.navigation.fragment.findNavController
import app.ui3.setupWithDecorator
import app.ui.holder.WalletTransactionAdapter
import viewbinding.viewBindingFragmentWithCallbacks
import app.checkout.mapping.ErrorAction
import app.checkout.mapping.RefreshAction
import app.checkout.mapping.ResultAction
import app.checkout.mapping.SummaryScrollListener
import app.checkout.mapping.TransactionsState
import app.checkout.mapping.WalletTransactionsViewModel

class WalletSummarySheet : BaseSheet(6) {
    private val binding by viewBindingFragmentWithCallbacks(SheetWalletSummaryBinding::bind)
    val viewModel: WalletTransactionsViewModel by viewModels()

    /**
     * This is lazy so that context is read only on first use. The same instance is shared by the
     * RecyclerView and the scroll listener, so both see the same scroll positions.
     */
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }
    private val itemDecoration: DividerItemDecoration by lazy {
        // WalletSummaryAction's divider branch: the decoration draws the horizontal divider.
        DividerItemDecoration().apply { divider = requireContext().getDrawable(R.drawable.divider_horizontal) }
    }
    /**
     * This receives this sheet and the list's own layoutManager.
     */
    private val scrollListener: SummaryScrollListener by lazy { SummaryScrollListener(this, layoutManager) }
    private val adapter = WalletTransactionAdapter(ViewCallback(12, this))

    override fun getScreenName(): String = "Wallet Overview"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvTransactions.setupWithDecorator(adapter, layoutManager, itemDecoration)
        binding.rvTransactions.addOnScrollListener(scrollListener)

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // not when the fragment is.
        viewModel.transactionsStateFlow.observe(viewLifecycleOwner, ::observeState)
        viewModel.events.observe(viewLifecycleOwner, ::observeSideEffect)

        // Withdraw asks the view model for the refund screen (its ResultAction event below).
        binding.tvWithdraw.setOnClickListener { viewModel.onAction(RefreshAction) }

        // This is sent only after both observers are registered.
        viewModel.onAction(ErrorAction)
    }

    private fun observeState(state: TransactionsState) {
        // When the response is null, the labels and the list are left as they were.
        state.transactionsResponse?.let { data ->
            (binding.lytWalletBalanceInfo.levelLbl as TextView).text =
                getString(R.string.wallet_amount_text, PriceFormatter.formatOptionalDecimals(data.balance))
            (binding.lytWalletBalanceInfo.expLbl as TextView).text =
                getString(R.string.wallet_amount_text, PriceFormatter.formatOptionalDecimals(data.giftBalance))

            // New items are appended, never replaced. For example, with 10 items already shown and
            // 5 received, size becomes 15 and the inserted range starts at 15 - 5 = 10, with a
            // count of 5.
            adapter.items.apply {
                addAll(data.items)
                adapter.notifyItemRangeInserted(size - data.items.size, data.items.size)
            }
        }
    }

    // Opens the refund screen and closes this sheet
    private fun observeSideEffect(sideEffect: ResultAction) = when (sideEffect) {
        is ResultAction -> {
            // Navigation happens before the dismiss, while this sheet is still attached to its
            // NavController.
            findNavController().navigate(R.id.walletRefundFragment)
            dismissSheet()
        }
    }

}
