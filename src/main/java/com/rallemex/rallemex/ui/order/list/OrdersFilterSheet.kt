/*
 * Shows a sheet listing either order status filters or sort options, chosen by the type argument,
 * and reports the picked entry when it closes. The list comes from an AllOrdersViewModel scoped to
 * the orders navigation graph, so the sheet shares that instance with the order screens.
 * onViewCreated loads the list for the type into the adapter, and onDismiss passes the adapter's
 * selection to selectFilter.
 */
package com.rallemex.rallemex.ui.order.list

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import databinding.FragmentOrderFilterBinding
import app.filter.list.FilterAdapter
import app.inject.BaseSheet
import app.dispatch.ViewCallback
import app.inject.OrdersFilterSheetArgs
import app.ui3.setAdapterAndLayoutManager

class OrdersFilterSheet : BaseSheet(0) {

    /**
     * Type 1 gets the status title and type 2 the sort title; any other type gets no title.
     */
    override fun getDefaultTitle(): String? = when (sortArgs.type) {
        1 -> getString(R.string.order_filter_status)
        2 -> getString(R.string.productlist_sort)
        else -> null
    }

    /* binding */

    private val binding: FragmentOrderFilterBinding by viewBinding(FragmentOrderFilterBinding::bind)

    /* filter view model */

    val filterViewModel by navGraphViewModels<AllOrdersViewModel>(R.id.nav_graph_orders) { defaultViewModelProviderFactory }

    /* args */

    val sortArgs: OrdersFilterSheetArgs by navArgs()

    /* layout manager */

    private val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    /* list */

    private val adapter by lazy {
        FilterAdapter(ViewCallback(2, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup filter by filter type
        val filters = when (sortArgs.type) {
            1 -> filterViewModel.getFilterList(1)
            2 -> filterViewModel.getFilterList(2)
            else -> null
        }

        // Only types 1 and 2 yield a list, so any other type pops the sheet off the back stack.
        if (filters == null) {
            // no filters, close sheet
            findNavController().popBackStack()
        }

        // setup adapter
        adapter.submitList(filters?.toMutableList())

        // setup recycler view
        binding.filters.setAdapterAndLayoutManager(adapter, layoutManager)
    }

    /**
     * Runs on each dismissal, including swipe and back, sending the sheet's type with whatever
     * item the adapter holds as selected.
     */
    override fun onDismiss(dialog: DialogInterface) {

        // apply filter
        filterViewModel.selectFilter(sortArgs.type, adapter.selectedItem)

        super.onDismiss(dialog)
    }
}
