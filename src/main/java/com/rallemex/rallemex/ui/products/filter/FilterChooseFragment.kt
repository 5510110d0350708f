/*
 * Shows the values of one choose-filter and lets the user pick one or several of them. The values
 * come from the parent fragment's shared FilterViewModel: observeChooseFilter picks the filter
 * whose id matches args.id and submits its values to the adapter. In multi-choice mode, debounced
 * search text drives the adapter's filter. dataObserver is registered in onViewCreated and
 * unregistered when the binding's view is destroyed. The apply button and view teardown both post
 * the "NewFilterFragment" result to the parent fragment manager.
 */
package com.rallemex.rallemex.ui.products.filter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.basket.ClickListener
import app.products.filter.FilterChooseArgsProvider
import app.products.filter.FilterChooseStateUpdater
import app.products.filter.FilterMenuHandler
import app.products.filter.FilterViewModel
import app.products.filter.GeneratedFragmentBase
import app.ui3.setAdapterAndLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.extensions.addMenuProviderSafely
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.usecases.filter.FilterGetUseCase
import com.rallemex.rallemex.ui.products.filter.adapter.FilterChooseAdapter
import com.rallemex.databinding.SheetFilterDetailBinding
import com.seltavel.util.textChanges
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterChooseFragment :
    GeneratedFragmentBase(1) {

    /**
     * The adapter is a lazy value that outlives each view, so the observer registered in
     * onViewCreated is removed here before a recreated view registers it again.
     */
    val binding: SheetFilterDetailBinding by viewBinding(
        SheetFilterDetailBinding::bind,
        onViewDestroyed = {
            adapter.unregisterAdapterDataObserver(dataObserver)
        }
    )
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    private val args by lazy {
        // Throws if the "FilterChooseSheet" argument is missing, the first time args is read.
        FilterChooseArgsProvider(this, 0)() as RootFilter.ChooseFilter
    }
    /**
     * Created once per fragment instance; single or multi choice is fixed by args.singleChoose.
     */
    val adapter by lazy { FilterChooseAdapter(singleChoice = args.singleChoose) }
    /**
     * Scoped to the parent fragment, so this screen reads the same filter results the parent
     * holds.
     */
    private val viewModel: FilterViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * The menu action clears the adapter's selections; viewLifecycleOwner is read only when the
     * action runs.
     */
    val filterMenuProvider = FilterMenuHandler {
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.clearFilters()
        }
    }
    val dataObserver = FilterChooseStateUpdater(this)

    companion object {}

    override fun getScreenName(): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading args here forces the lazy cast, so a missing argument fails as soon as the view
        // is created.
        val requiredFilter = args

        setTitleString(requiredFilter.title ?: "")

        binding.detailRv.setAdapterAndLayoutManager(adapter, layoutManager)

        // Single-choice mode hides search and never collects text changes, so adapter.filter is
        // not driven.
        if (requiredFilter.singleChoose) {
            binding.searchView.visibility = View.GONE
        } else {
            // Filter the list as the user types, after a short pause
            binding.searchView.textChanges()
                .debounce(220L)
                .onEach(adapter.filter::filter)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        viewModel.filterResults.observe(viewLifecycleOwner, ::observeChooseFilter)

        binding.applyBtn.setOnClickListener {
            parentFragmentManager.setFragmentResult("NewFilterFragment", bundleOf("NewFilterFragment" to true))
            // and goes back to the filter screen (ClickListener 19: the back press)
            ClickListener(19, this).onClick(it)
        }

        addMenuProviderSafely(filterMenuProvider)

        adapter.registerAdapterDataObserver(dataObserver)
    }

    /**
     * Example: with filters whose ids are 3 and 7 and args.id equal to 7, the values of the second
     * filter are shown. If no id matches, an empty list is submitted and the list is cleared. The
     * search runs on Dispatchers.Default, and the list is submitted back in the view's lifecycle
     * scope.
     */
    private fun observeChooseFilter(it: FilterGetUseCase.Result) {
        viewLifecycleOwner.lifecycleScope.launch {

            val chooseFilter = withContext(Dispatchers.Default) {
                it.chooseFilters.firstOrNull { filter -> filter.id == args.id }?.values ?: emptyList()
            }

            adapter.submitList(chooseFilter)
        }
    }

    override fun onDestroyView() {
        // Every view teardown, not only the apply button, reports the same result to the parent.
        parentFragmentManager.setFragmentResult("NewFilterFragment", bundleOf("NewFilterFragment" to true))
        super.onDestroyView()

    }
}
