package com.rallemex.rallemex.ui.products.filter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.viewModels
import app.facebook.login.BundleUtils
import com.base.extensions.addMenuProviderSafely
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.usecases.filter.FilterGetUseCase
import com.rallemex.rallemex.ui.products.filter.adapter.FilterChooseAdapter
import com.seltavel.util.textChanges
import com.rallemex.databinding.SheetFilterCategoryBinding
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.products.filter.FilterMenuHandler
import app.products.filter.FilterPlaceholder
import app.products.filter.GeneratedFragmentBase
import app.products.filter.FilterViewModel
import app.ui3.BackPressUtils
import ui.setClickListener
import ui.setupAdapter
import viewbinding.viewBindingFragmentWithCallbacks

class FilterCategoryFragment :
	GeneratedFragmentBase(0) {
	/**
	 * Runs when the view binding is torn down and removes the observer added in onViewCreated, so
	 * each recreated view keeps a single registration.
	 */
	val binding: SheetFilterCategoryBinding by viewBindingFragmentWithCallbacks(SheetFilterCategoryBinding::bind) {
		adapter.unregisterAdapterDataObserver(adapterDataObserver)
	}

	val adapter by lazy {
		FilterChooseAdapter(singleChoice = false)
	}

	override fun getScreenName(): String? {
		return null
	}

	private val layoutManager by lazy {
		LinearLayoutManager(requireContext())
	}

	private val viewModel: FilterViewModel by viewModels(ownerProducer = { requireParentFragment() })

	private val filterArgs by lazy(LazyThreadSafetyMode.NONE) {
		BundleUtils.getParcelable(requireArguments(), "FilterCategorySheet", RootFilter.CategoryFilter::class.java)!!
	}

	override fun onDestroyView() {
		// Sent every time the view is destroyed, so whoever listens on this key learns that this
		// view has gone.
		setFragmentResult(
			requestKey = "NewFilterFragment",
			result = bundleOf(Pair("NewFilterFragment", true))
		)
		super.onDestroyView()
	}

	private val filterMenuProvider by lazy(LazyThreadSafetyMode.NONE) {
		FilterMenuHandler(
			onClear = {
				binding.searchView.text = null
				viewLifecycleOwner.lifecycleScope.launch {
					adapter.clearFilters()
				}
			},
			updateFilter = {
				BackPressUtils.triggerOnBackPressed(this)
			}
		)
	}

	private fun observeCategoriesFilter(filterResult: FilterGetUseCase.Result) {
		val result = filterResult.categoryFilter?.mergedCategories ?: emptyList()
		binding.searchView.isVisible = result.isNotEmpty()
		binding.recyclerPossibleFilters.isVisible = result.isNotEmpty()
		adapter.submitList(result)

		// With no categories there is nothing to choose from, so the sheet closes itself right
		// after hiding the search field and list.
		if (filterResult.categoryFilter?.mergedCategories.isNullOrEmpty()) {
			BackPressUtils.triggerOnBackPressed(this)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setTitleString(filterArgs.title.orEmpty())

		binding.recyclerPossibleFilters.setupAdapter(adapter, layoutManager)
		// Filtering waits until typing pauses for 220 ms, and collection stops with the view
		// lifecycle.
		binding.searchView
			.textChanges()
			.debounce(220L)
			.onEach(adapter.filter::filter)
			.launchIn(viewLifecycleOwner.lifecycleScope)

		binding.filterApply.setClickListener {
			BackPressUtils.triggerOnBackPressed(this)
		}

		with(viewModel) {
			filterResults.observe(viewLifecycleOwner) { result ->
				observeCategoriesFilter(result)
			}
		}

		registerApiHandler(viewModel.filterUseCase.apiHandler)

		addMenuProviderSafely(filterMenuProvider)
		adapter.registerAdapterDataObserver(adapterDataObserver)
	}

	private val adapterDataObserver by lazy(LazyThreadSafetyMode.NONE) {
		object : RecyclerView.AdapterDataObserver() {
			override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
				// When items are inserted, scroll to the first selected filter so the current
				// choice is in view.
				binding.recyclerPossibleFilters.scrollToPosition(adapter.items.indexOfFirst { it.selected })
			}
		}
	}

	companion object
}
