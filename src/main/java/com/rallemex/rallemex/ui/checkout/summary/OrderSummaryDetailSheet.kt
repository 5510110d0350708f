/*
 * Shows an order summary in a sheet, taking its title, message and products from a view model
 * built from the fragment's arguments. onViewCreated fills the bound views and hides the product
 * list and its heading when there are no products.
 */
package com.rallemex.rallemex.ui.checkout.summary

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.inject.BaseSheet
import app.ui3.setupWithDecorators
import androidx.navigation.NavArgsLazy as ArgumentsLazy
import androidx.recyclerview.widget.DividerItemDecoration
import com.rallemex.databinding.SheetOrderSummaryDetailBinding
import binding.BindingDelegateFactory
import ordersummary.OrderSummaryDetailViewModel
import ordersummary2.SummaryProductAdapter

class OrderSummaryDetailSheet : BaseSheet(16) {

    /**
     * Binds through requireView(), so it can only be read once the view exists, as in
     * onViewCreated.
     */
    private val binding by BindingDelegateFactory.viewBinding(
        this,
        { fragment: Fragment -> SheetOrderSummaryDetailBinding.bind(fragment.requireView()) }
    ) { }

    // Sheet arguments read from the fragment's bundle
    private val viewModel: OrderSummaryDetailViewModel by ArgumentsLazy(OrderSummaryDetailViewModel::class) {
        requireArguments()
    }

    private val adapter by lazy { SummaryProductAdapter() }
    private val itemDecoration by lazy { DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL) }
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }

    /**
     * A null title gives an empty string.
     */
    override fun getDefaultTitle(): String = viewModel.summary.title.orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            products.setupWithDecorators(adapter, layoutManager, listOf(itemDecoration))
            // A null value leaves the layout's own text in place.
            viewModel.summary.contentMessage?.let { contentMessage.text = it }
            viewModel.summary.productTitle?.let { productTitle.text = it }
            viewModel.summary.products?.let {
                adapter.items.addAll(it)
                // The start index is the size after adding minus the added count, so an empty
                // adapter given 3 products reports positions 0 to 2.
                adapter.notifyItemRangeInserted(
                    adapter.items.size - it.size,
                    it.size
                )
            }
            with(products) {
                // True only for a non-null, non-empty list; otherwise both the list and its title
                // are hidden.
                val visibility = viewModel.summary.products.isNullOrEmpty().not()
                isVisible = visibility
                productTitle.isVisible = visibility
            }
        }
    }
}
