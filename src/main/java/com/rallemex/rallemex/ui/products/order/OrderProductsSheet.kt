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
import app.orders2.OrderViewModel
import sort.SortItemAdapter
import app.ui3.setAdapterAndLayoutManager

class OrderProductsSheet : BaseSheet(20) {

    private val viewModel: OrderViewModel by viewModels()

    private val binding by viewBinding(DualRecyclerListBinding::bind)

    private val adapter by lazy { SortItemAdapter(viewModel) }
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }

    private val args by navArgs<OrderProductsSheetArgs>()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val selectedSortItem = viewModel.state.selectedSortItem

        // Skips publishing a result when the selection is unchanged. Either it matches the passed
        // id, or no id was passed (-1) and it is the first loaded sort item.
        if (selectedSortItem?.id == args.selectedId || args.selectedId == -1 && selectedSortItem?.id == viewModel.resultLiveData.value?.sortItems?.firstOrNull()?.id) {
            return
        }

        val result = bundleOf(
            "Result" to selectedSortItem,
            "IsOrderChanged" to !(selectedSortItem != null && selectedSortItem.id == selectedSortItem.id)
        )

        // Listeners on the parent fragment manager under "OrderProductsSheet" get the chosen sort
        // item under "Result".
        parentFragmentManager.setFragmentResult("OrderProductsSheet", result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.secondRecyclerView.setAdapterAndLayoutManager(adapter, layoutManager)

        viewModel.apply {
            // A selectedId of -1 means nothing is preselected, so the request sends null.
            invokeConsumer(
                productGetOrderFilterUseCase(
                    ProductGetOrderFilterUseCase.Request(
                        selectedId = args.selectedId.takeIf { it > -1 }
                    )
                ) { resultLiveData.postValue(it) }
            )

            stateLiveData.observe(viewLifecycleOwner, this@OrderProductsSheet::observeOrderState)
        }
    }

    /**
     * A null state leaves the list untouched; otherwise the items are replaced and the whole list
     * is redrawn.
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
