/*
 * Shows a sheet listing the contracts passed in the navigation arguments, titled by a string
 * resource id from the same arguments. The layout manager and adapter are built lazily, handed to
 * the RecyclerView once the view exists, and the RecyclerView is detached again when the binding's
 * view is destroyed.
 */
package com.rallemex.rallemex.ui.checkout.payment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.attach
import com.rallemex.corev2.extension.detach
import com.rallemex.corev2.extension.linearLayoutManager
import com.rallemex.databinding.SheetContractBinding
import unnamed.ContractAdapter
import unnamed.ContractSheetArgs
import by.kirich1409.viewbindingdelegate.viewBinding

class ContractSheet : BaseSheet(R.layout.sheet_contract) {


    override fun titleString(): String {
        return getString(args.titleResId)
    }

    private val args: ContractSheetArgs by navArgs()

    private val binding by viewBinding(SheetContractBinding::bind) { it.contractRv.detach() }


    private val layoutManager: LinearLayoutManager by lazy { linearLayoutManager() }

    /**
     * The adapter's callback scrolls the shared layout manager to whatever position the adapter
     * reports, and the contracts are copied into a list.
     */
    private val adapter by lazy { ContractAdapter(args.contracts.toList()) { layoutManager.scrollToPosition(it) } }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contractRv.attach(adapter, layoutManager)
    }
}
