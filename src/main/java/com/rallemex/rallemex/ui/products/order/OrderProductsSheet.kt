/*
 * Bottom sheet that lists product sort options and reports a changed choice to its parent
 * fragment. On view creation the view model loads the items for the passed selection, and each
 * result refills the adapter. Picking an item dismisses the sheet, and onDismiss then sends a
 * fragment result unless the choice matches the starting one.
 */
package com.rallemex.rallemex.ui.products.order

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DualRecyclerListBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.network.usecases.products.ProductGetOrderFilterUseCase
import app.inject.BaseSheet
import app.orders2.OrderProductsSheetArgs
import app.analytics4.ActionDispatcher
import sort.SortItemAdapter
import app.ui3.setAdapterAndLayoutManager

class OrderProductsSheet : BaseSheet(20) {

    val viewModel: OrderProductsViewModel by viewModels()

    private val binding by viewBinding(DualRecyclerListBinding::bind)

    private val adapter by lazy { SortItemAdapter(ActionDispatcher(27, this)) }
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }

    private val args by navArgs<OrderProductsSheetArgs>()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val selectedSortItem = viewModel.getSelectedSortItem()

        // No result is sent when the choice did not change. Either it equals the passed id, or no
        // id was passed (-1) and it equals the view model's own selected id. Example: with
        // selectedId 3, choosing item 3 returns here.
        if (selectedSortItem?.id == args.selectedId || args.selectedId == -1 && selectedSortItem?.id == viewModel.getSelectedSortId()) {
            return
        }

        // The parent reads the chosen item, which may be null, under "Result" and the flag under
        // "IsOrderChanged".
        val result = bundleOf(
            "Result" to selectedSortItem,
            "IsOrderChanged" to !(selectedSortItem != null && selectedSortItem.id == args.selectedId)
        )

        // The result is delivered to a listener registered under this key on the parent fragment
        // manager.
        parentFragmentManager.setFragmentResult("OrderProductsSheet", result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rightBottomImage.setAdapterAndLayoutManager(adapter, layoutManager)

        viewModel.apply {
            // The passed id lets the view model mark the starting selection, and the items arrive
            // through resultData.
            fetchSortItems(args.selectedId)

            resultData.observe(viewLifecycleOwner, this@OrderProductsSheet::observeOrderState)
        }
    }

    /** A sort item was chosen: the sheet closes, and onDismiss hands the choice to the list. */
    fun refreshProducts() = dismiss()

    /**
     * A null result is ignored; otherwise the whole list is replaced and redrawn.
     */
    private fun observeOrderState(result: ProductGetOrderFilterUseCase.Result?) {
        result?.let {
            adapter.apply {
                items.clear()
                items.addAll(it.sortItems)
                items.firstOrNull { item -> item.isSelected }
                notifyDataSetChanged()
            }
        }
    }
}
