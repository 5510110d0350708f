/*
 * Shows the sales contract of an order in a bottom sheet, using the ContractArg inside the
 * navigation state. onCreate sends the request once per fragment instance and puts the result into
 * the view model's resultLiveData. onViewCreated connects the RecyclerView to a lazily created
 * adapter and layout manager and sends resultFlow into the adapter. The sheet title comes from the
 * contract type's ordinal.
 */
package com.rallemex.rallemex.ui.contract

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui3.setAdapterAndLayoutManager
import app.inject.BaseSheet
import contractlist.ContractAdapter
import salescontract.ContractState
import app.salescontract.viewmodel.SalesContractViewModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.SalesContractGetUseCase
import com.rallemex.databinding.SheetContractBinding
import kotlin.NoWhenBranchMatchedException

class ContractSheet : BaseSheet(27) {

    private val viewModel by viewModels<SalesContractViewModel>()
    val state by navArgs<ContractState>()

    /**
     * The adapter and layout manager outlive the view, and a LayoutManager can be attached to only
     * one RecyclerView at a time. Detaching both here lets the next view reuse them.
     */
    private val binding by viewBinding(
        SheetContractBinding::bind,
        onViewDestroyed = { binding ->
            binding.contractRv.adapter = null
            binding.contractRv.layoutManager = null
        },
    )

    private val adapter by lazy {
        ContractAdapter()
    }

    val layoutManager by lazy {
        // Being lazy, this first calls requireContext in onViewCreated, when the fragment is
        // attached.
        LinearLayoutManager(requireContext())
    }

    override fun isAnimationDisabled(): Boolean = false

    // Titles follow the declaration order of ContractType
    override fun getDefaultTitle() =
        when (state.contractArg.type.ordinal) {
            // For example, ordinal 3 gives the mss_contract title, and an ordinal above 3 throws.
            0 -> getString(R.string.other_payment_contract_form_preliminary_information_form)
            1 -> getString(R.string.other_payment_contract_form_distance_selling_contract)
            2 -> getString(R.string.other_payment_contract_form_subscription_agreement)
            3 -> getString(R.string.mss_contract)
            else -> throw NoWhenBranchMatchedException()
        }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        val arg = state.contractArg
        // A null orderToken is sent as an empty string, while the other nullable fields are passed
        // through unchanged.
        viewModel.trackDisposable(
            viewModel.useCase.subscribeTo(
                SalesContractGetUseCase
                    .Request(
                        orderToken = arg.orderToken ?: "",
                        orderProductToken = arg.orderProductToken,
                        type = arg.type,
                        creditAmount = arg.creditAmount,
                        installmentCount = arg.installmentCount,
                    ),
                viewModel.resultLiveData::setValue,
            )
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )
        val recyclerView = binding.contractRv
        recyclerView.setAdapterAndLayoutManager(
            adapter,
            layoutManager,
        )
        // Observing with viewLifecycleOwner stops list updates once the view is destroyed.
        viewModel.resultFlow.observe(
            viewLifecycleOwner,
            adapter::submitList,
        )
    }
}
