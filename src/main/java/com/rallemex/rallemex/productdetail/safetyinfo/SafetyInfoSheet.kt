/*
 * Shows a sheet listing product safety information from SafetyInfoSheetViewModel. Once the view
 * exists, onViewCreated sets up the RecyclerView with the adapter, a linear layout manager and two
 * item decorations. It then observes the view model's UI state for as long as the view lives. Each
 * emitted state hands its safetyInfoList to the adapter, which compares it with the current list
 * through DIFF_CALLBACK.
 */
package com.rallemex.rallemex.productdetail.safetyinfo

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.mapping.UiActionFunction
import com.rallemex.corev2.extension.dividerDecoration
import decorations.SpaceItemDecoration
import app.inject.BaseSheet
import app.productdetail.SafetyInfoAdapter
import app.ui3.setupWithDecorators
import binding.BindingDelegateFactory
import app.helper.ViewFinder
import com.rallemex.rallemex.R
import com.rallemex.databinding.SheetProductdetailSafetyInfoBinding

class SafetyInfoSheet : BaseSheet(7) {

    // Binds the sheet's root view; the list view is required
    private val binding by BindingDelegateFactory.viewBinding(this, { fragment: Fragment ->
        val view = fragment.requireView()
        // A missing list view fails fast with a NullPointerException that names the resource, and
        // a root that is not a LinearLayout makes the cast at the end throw.
        val rvSafetyInfo = ViewFinder.findChildViewById(R.id.rvSafetyInfo, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rvSafetyInfo)
            )
        SheetProductdetailSafetyInfoBinding(view as LinearLayout, rvSafetyInfo)
    }, { UiActionFunction(8)(it) })

    override fun getDefaultTitle(): String = getString(R.string.product_safety_info)

    val viewModel by viewModels<SafetyInfoSheetViewModel>()

    private val adapter = SafetyInfoAdapter(SafetyInfoAdapter.DIFF_CALLBACK)

    /**
     * These are lazy because requireContext throws until the fragment is attached; they are first
     * read in onViewCreated.
     */
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    private val dividerDecorator by lazy { requireContext().dividerDecoration() }
    private val infoDecorator by lazy { SpaceItemDecoration(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvSafetyInfo.setupWithDecorators(
            adapter,
            layoutManager,
            listOf(dividerDecorator, infoDecorator)
        )
        // Tying the observer to viewLifecycleOwner ends it together with the view rather than with
        // the fragment.
        viewModel.uiState.observe(viewLifecycleOwner) { observeState(it) }
    }

    private fun observeState(state: SafetyInfoSheetViewModel.UiState) {
        adapter.submitList(state.safetyInfoList)
    }
}
