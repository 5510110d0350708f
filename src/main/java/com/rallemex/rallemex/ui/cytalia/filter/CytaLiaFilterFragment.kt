/*
 * Shows a multi-choice filter list built from the navigation arguments and returns to the previous
 * screen when Apply is pressed. The layout manager and adapter are lazily made and live for the
 * whole fragment, while the view binding clears the RecyclerView on destroy so a recreated view
 * can reuse them. A menu action clears the chosen filters, and leaving sends a reload flag through
 * the fragment result API.
 */
package com.rallemex.rallemex.ui.cytalia.filter

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import cytalia.CytaLiaFilterViewModel
import ui.base.HiltFragmentBase
import viewbinding.viewBindingFragmentWithCallbacks
import com.base.extensions.addMenuProviderSafely
import com.rallemex.rallemex.ui.products.filter.adapter.FilterChooseAdapter
import com.rallemex.databinding.FragmentCytaLiaFilterBinding
import app.ui3.setAdapterAndLayoutManager
import app.ui3.clearRecyclerView
import extensions.setDebouncedClick
import app.products.filter.FilterMenuHandler
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

class CytaLiaFilterFragment : HiltFragmentBase(0) {
    override fun getScreenName(): String? = null

    // The list lets go of the kept layout manager with its view, so that a new view can take it.
    private val binding: FragmentCytaLiaFilterBinding by viewBindingFragmentWithCallbacks(
        FragmentCytaLiaFilterBinding::bind
    ) { it.filters.clearRecyclerView() }

    private val viewModel: CytaLiaFilterViewModel by navArgs()

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    /**
     * Created with singleChoice = false, so any number of filters can be chosen at once.
     */
    private val filterAdapter: FilterChooseAdapter by lazy {
        FilterChooseAdapter(singleChoice = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing runs in the fragment's lifecycleScope, not the view's, so it is cancelled only
        // when the fragment is destroyed.
        addMenuProviderSafely(FilterMenuHandler {
            lifecycleScope.launch { filterAdapter.clearFilters() }
        })

        binding.filters.setAdapterAndLayoutManager(filterAdapter, layoutManager)
        binding.applyBtn.setDebouncedClick {
            navigateBack()
        }

        // toList hands the adapter a new list, not the argument's own collection. This runs on
        // each view creation and resubmits the argument filters.
        lifecycleScope.launch {
            filterAdapter.submitList(viewModel.filters.toList())
        }
    }

    // Tells the questions screen to reload with the chosen filters, then goes back to it.
    private fun navigateBack() {
        // The bundle holds only the reload flag under "CytaLiaFilterFragment_Reload", sent under
        // the key "CytaLiaFilterFragment"; the chosen filters are not put in it.
        parentFragmentManager.setFragmentResult("CytaLiaFilterFragment", bundleOf("CytaLiaFilterFragment_Reload" to true))
        findNavController().navigateUp()
    }
}
