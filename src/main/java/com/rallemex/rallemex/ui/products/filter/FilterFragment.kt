package com.rallemex.rallemex.ui.products.filter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.extensions.addMenuProviderSafely
import com.base.extensions.args
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.FilterTypes
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.usecases.filter.FilterGetUseCase
import com.rallemex.databinding.FragmentFilterBinding
import decoration.FilterDividerDecoration
import app.lists.FilterAdapter
import app.lists.OnClickCheckBox
import app.lists.OnClickChooseDetail
import app.lists.OnClickPrice
import app.lists.OnClickedCategory
import app.lists.FilterClickEvent
import app.products.filter.FilterMenuHandler
import app.products.filter.FilterQueryArgsProvider
import app.products.filter.FilterViewModel
import app.products.filter.FilterViewModelState
import app.reviews.DispatchLambda
import com.base.models.Enums.RouterType
import app.products.filter.GeneratedFragmentBase
import kotlinx.coroutines.launch
import app.ui.sheet.NavigationAction
import app.ui3.setupWithDecorators
import viewbinding.viewBindingFragmentWithCallbacks
import ui.widgets.InvokeAction

/**
 * Shows the product filters in a list, leaving out the sorting filters.
 */
class FilterFragment : GeneratedFragmentBase(2) {

    /**
     * Runs when the view binding is torn down. The adapter outlives the view, and onViewCreated
     * registers the observer again on every new view, so it must be removed here or it would be
     * registered twice; the list lets go of its adapter and layout manager (InvokeAction 25), which
     * the next view takes again.
     */
    private val binding by viewBindingFragmentWithCallbacks(FragmentFilterBinding::bind, InvokeAction(25, this))

    // Shared with the filter's sheets, which take it from the same parent (DispatchLambda kind 7).
    private val viewModel: FilterViewModel by lazy { DispatchLambda(7, this, { requireParentFragment().viewModelStore })() as FilterViewModel }

    internal val adapter by lazy { FilterAdapter(::onFilterItemClicked) }

    private val filterTitle: String by args(throwOnError = false, key = "title")

    private val toolbarState by lazy {
        FilterMenuHandler {
            // Reloads with only the tracking params and no selected filters, which drops the
            // current selections.
            viewModel.addTrackingParams()
        }
    }

    internal val adapterDataObserver = FilterButtonUpdater(this)

    private val itemDecoration by lazy { FilterDividerDecoration(requireContext()) }

    private val layoutManager by lazy { LinearLayoutManager(view?.context) }

    override fun getScreenName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than once per view, so coming back from a filter
        // sheet does not reload unless that sheet's result asks for it.
        // The list's query string, route and path (ProductListHandler 13) are the filters' starting query.
        viewModel.state = FilterViewModelState(arguments?.getSerializable("routerType") as? RouterType ?: RouterType.NOT_FOUND,
            FilterQueryArgsProvider(this, 0)() as String, arguments?.getString("path").orEmpty(), false)
        lifecycleScope.launchWhenCreated { viewModel.fetchFilters() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.filterResults.observe(viewLifecycleOwner, ::observerFilters)

        registerApiHandler(viewModel.filterUseCase.apiHandler)

        with(binding) {
            filterRv.setupWithDecorators(adapter, layoutManager, listOf(itemDecoration))

            // Without an animator, nothing animates when the list is resubmitted after each
            // selection.
            filterRv.itemAnimator = null

            // The list takes the chosen filters under "FilterFragment" and lists its products again.
            filterApply.setOnClickListener {
                setFragmentResult("FilterFragment", bundleOf("Result" to ArrayList(viewModel.getSelectedFilters())))
                findNavController().navigateUp()
            }
        }

        // Keeps the apply and clean buttons in step with the adapter's contents.
        adapter.registerAdapterDataObserver(adapterDataObserver)

        setFragmentResultListener("NewFilterFragment", ::onFragmentResultListener)

        addMenuProviderSafely(toolbarState)
    }

    private fun observerFilters(result: FilterGetUseCase.Result) {
        val sortingFilters = result.filters.filter { (it as? RootFilter.ChooseFilter)?.filterType == FilterTypes.SORTING_FILTER }
        val filters = result.filters.toMutableList()
        // removeAll drops every element equal to a sorting filter, so no sorting entry is shown.
        filters.removeAll(sortingFilters)
        adapter.submitList(filters.toList())
    }

    private fun onFilterItemClicked(viewHolder: FilterClickEvent) {
        when (viewHolder) {
            is OnClickCheckBox -> {
                val selectedFilters = viewModel.getSelectedFilters()
                viewModel.fetchFilters(selectedFilters)
            }

            is OnClickChooseDetail -> {
                val bundle = bundleOf("FilterChooseSheet" to viewHolder.model)
                val request = NavigationAction(R.id.filterChooseFragment, bundle)
                findNavController().navigate(request)
            }

            is OnClickPrice -> {
                val bundle = bundleOf("FilterPriceSheet" to viewHolder.model)
                val request = NavigationAction(R.id.filterPriceFragment, bundle)
                findNavController().navigate(request)
            }

            is OnClickedCategory -> {
                val bundle = bundleOf("FilterCategorySheet" to viewHolder.model)
                val request = NavigationAction(R.id.filterCategoryFragment, bundle)
                findNavController().navigate(request)
            }
        }
    }

    private fun onFragmentResultListener(requestKey: String, bundle: Bundle) {
        // A result without this flag, or with it false, leaves the list as it is.
        if (bundle.getBoolean("NewFilterFragment", false)) {
            viewModel.fetchFilters(viewModel.getSelectedFilters())
        }
    }

    fun updateCleanAndApplyButtonEnable() {
        lifecycleScope.launch {
            // The clean action is enabled when any listed filter has a selection.
            toolbarState.hasFilters = adapter.currentList.any { it.isFilterSelected() }
            // The menu is rebuilt so the new hasFilters value takes effect.
            activity?.invalidateOptionsMenu()
        }
    }
}
