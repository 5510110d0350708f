/*
 * Edits the minimum and maximum price of one price filter taken from the navigation arguments,
 * sharing FilterViewModel with the parent fragment. Both text fields show or hide the clear menu
 * action through refreshFilterMenu. The clear action empties the fields, sets every selected price
 * filter to 0 and removes min and max from the view model's query string. When the view is
 * destroyed, the typed bounds are written back into the filter object and the parent is told
 * through a fragment result.
 */
package com.rallemex.rallemex.ui.products.filter

import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.rallemex.databinding.SheetFilterPriceBinding
import viewbinding.viewBindingFragmentWithCallbacks
import androidx.fragment.app.viewModels
import app.products.filter.FilterMenuHandler
import app.products.filter.GeneratedFragmentBase
import app.products.filter.FilterViewModel
import app.util3.CommonUtils
import com.base.extensions.addMenuProviderSafely
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.usecases.filter.FilterGetUseCase
import kotlinx.coroutines.launch

class FilterPriceFragment : GeneratedFragmentBase(3) {

    val binding by viewBindingFragmentWithCallbacks(SheetFilterPriceBinding::bind)

    /**
     * Read from the navigation arguments on first use, so arguments must be set by then.
     * onDestroyView writes to this same object.
     */
    private val priceFilter: RootFilter.PriceFilter by lazy {
        FilterPriceFragmentArgs.fromBundle(requireArguments()).priceFilter
    }
    /**
     * Scoped to the parent fragment, so this sheet reads and edits the same filter state as its
     * parent.
     */
    private val viewModel: FilterViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * clearPriceFilters is a suspend function, so the clear action starts it in the fragment's
     * lifecycle scope.
     */
    private val filterMenuProvider = FilterMenuHandler(onClear = {
        lifecycleScope.launch {
            clearPriceFilters()
        }
    })

    override fun onDestroyView() {
        // Blank or non-numeric text becomes 0, so an empty field stores 0 and "150" stores 150.
        priceFilter.min =
            binding.txtMinPrice.text.toString().toLongOrNull() ?: 0
        priceFilter.max =
            binding.txtMaxPrice.text.toString().toLongOrNull() ?: 0

        // Sends a result under the key "NewFilterFragment" to the parent fragment manager after
        // both bounds are stored. This runs before super while binding is still readable.
        parentFragmentManager.setFragmentResult("NewFilterFragment", bundleOf(
                "NewFilterFragment" to true,
            ))

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleString(priceFilter.title ?: "")

        viewModel.stateLiveData.observe(viewLifecycleOwner, ::observerPriceFilter)

        // Apply only closes the sheet. The values are saved by onDestroyView when the view goes
        // away.
        binding.filterApply.setOnClickListener {
            findNavController().popBackStack()
        }
        addMenuProviderSafely(filterMenuProvider)

        binding.txtMinPrice.doAfterTextChanged {
            refreshFilterMenu()
        }

        binding.txtMaxPrice.doAfterTextChanged {
            refreshFilterMenu()
        }
    }

    private suspend fun clearPriceFilters() {
        // Emptying the fields fires the text listeners, which hide the clear action again.
        binding.txtMinPrice.setText(null)
        binding.txtMaxPrice.setText(null)
        binding.txtMaxPrice.clearFocus()
        binding.txtMinPrice.clearFocus()
        val viewModel = viewModel

        for (filter in viewModel.getSelectedFilters()) {
            if (filter is RootFilter.PriceFilter) {
                filter.min = 0
                filter.max = 0
            }
        }

        // The remaining parameters are joined as key=value pairs separated by &, so an entry brand
        // with value 5 becomes brand=5.
        val queryMap = CommonUtils.parseQueryParams(viewModel.state.queryParams)
        queryMap.remove("max")
        queryMap.remove("min")
        viewModel.state.queryParams = queryMap.map {
            "${it.key}=${it.value}"
        }.joinToString("&")
    }

    private fun observerPriceFilter(state: FilterGetUseCase.Result) {
        state.priceFilter.let {
            // The fields are filled from this fragment's own filter, but only for a bound the
            // state reports as above 0. A null state filter leaves both fields untouched.
            if ((it?.max ?: 0) > 0) binding.txtMaxPrice.setText(priceFilter.max.toString())
            if ((it?.min ?: 0) > 0) binding.txtMinPrice.setText(priceFilter.min.toString())
        }
    }

    override fun getScreenName(): String? {
        return null
    }

    companion object {

        // Shows the clear action only while a price bound is entered.
        @JvmStatic
        fun FilterPriceFragment.refreshFilterMenu() {
            this.filterMenuProvider.apply {
                if (binding.txtMinPrice.text.toString().isNotEmpty() || binding.txtMaxPrice.text.toString().isNotEmpty()) {
                    hasFilters = true
                    // Both branches invalidate the options menu so the provider rebuilds it with
                    // the new hasFilters value.
                    requireActivity().invalidateOptionsMenu()
                }
                else {
                    hasFilters = false
                    requireActivity().invalidateOptionsMenu()
                }
            }
        }
    }
}
