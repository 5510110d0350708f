/*
 * Shows an order summary detail in a bottom sheet, taking the title, description, product heading
 * and product list from the navigation arguments. The RecyclerView's adapter, layout manager and
 * divider are each created lazily once per sheet and attached when the view is created. The
 * binding's clear callback detaches them again when the view goes away.
 */
package com.rallemex.rallemex.checkout

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.attach
import com.rallemex.corev2.extension.detach
import com.rallemex.corev2.extension.dividerDecoration
import com.rallemex.corev2.extension.linearLayoutManager
import unnamed.OrderSummaryDetailSheetArgs
import unnamed.OrderSummaryProductAdapter
import unnamed.SheetOrderSummaryDetailBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class OrderSummaryDetailSheet : BaseBottomSheet(R.layout.sheet_order_summary_detail) {
    /**
     * The second argument runs when the binding is cleared, so the product list is detached
     * together with the view.
     */
    private val binding by viewBinding(
        { fragment: Fragment -> SheetOrderSummaryDetailBinding.bind(fragment.requireView()) },
        ::detachProducts
    )
    /**
     * Despite its name, this holds the navigation arguments that carry the detail shown here.
     */
    private val viewModel by navArgs<OrderSummaryDetailSheetArgs>()
    private val adapter by lazy(::createAdapter)
    private val dividerDecoration by lazy { createDividerDecoration() }
    private val layoutManager by lazy { createLayoutManager() }

    override fun titleString(): String? = viewModel.detail.title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            products.attach(adapter, layoutManager, listOf(dividerDecoration))
            viewModel.detail.description?.let(description::setText)
            viewModel.detail.productTitle?.let(productTitle::setText)
            viewModel.detail.products?.let(adapter::submitList)
            // A null or empty product list hides both the list and its heading. For example, an
            // empty list gives isNullOrEmpty true, so visibility is false.
            val isProductListVisible = viewModel.detail.products.isNullOrEmpty().not()
            products::isVisible.set(isProductListVisible)
            productTitle::isVisible.set(isProductListVisible)
        }
    }

    companion object {
        private fun createAdapter() = OrderSummaryProductAdapter()
        private fun OrderSummaryDetailSheet.createLayoutManager() = linearLayoutManager()
        private fun OrderSummaryDetailSheet.createDividerDecoration() =
            dividerDecoration()

        private fun detachProducts(binding: SheetOrderSummaryDetailBinding) {
            binding.products.detach()
        }

    }

}
