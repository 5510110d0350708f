/*
 * Shows the additional products passed in the navigation arguments as a list, lets the user change
 * their counts, and hands the chosen products back to the screen that opened it. On view creation,
 * each product's starting quantity is recorded, and the products go to the view model and the
 * adapter. The view model's pendingLiveData then drives the outcome: an UpdateProducts emission is
 * written under REQUEST_KEY into the previous back-stack entry's savedStateHandle, and the sheet
 * is popped. A nested product sheet's result is forwarded under the same key without popping.
 */
package com.rallemex.rallemex.ui.checkout.additionalProducts

import app.checkout.additionalproducts.AdditionalProductAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.BaseSheet
import app.checkout2.AdditionalProductsSheetArgs
import app.checkout2.AdditionalProductsViewModel
import app.checkout2.ViewClickHandler
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AdditionalProductModel
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import com.rallemex.databinding.SheetAdditionalProductsBinding
import decoration.LinearSpaceItemDecoration
import ui.form.errors.ErrorSnackbars
import viewbinding.viewBindingFragmentWithCallbacks
import app.ui3.setAdapterAndLayoutManager

class AdditionalProductsSheet : BaseSheet(19) {

    companion object {
        /**
         * Both result paths store a SheetResult under this key, so the listening screen must read
         * exactly this string.
         */
        const val REQUEST_KEY = "AdditionalProductSheetRequest"
    }

    val args by navArgs<AdditionalProductsSheetArgs>()

    private val binding by viewBindingFragmentWithCallbacks(SheetAdditionalProductsBinding::bind)

    val viewModel by viewModels<AdditionalProductsViewModel>()

    private val adapter by lazy { AdditionalProductAdapter({ message -> ErrorSnackbars.showMessage(this, message, null, 6) }, null) }

    private val layoutManager by lazy { LinearLayoutManager(null) }

    private val itemDecoration by lazy { LinearSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.small)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the nested sheet reports back, this forwards args.products rather than that sheet's
        // own payload, and the sheet stays open because nothing pops it here.
        AdditionalProductSheet.setResultListener(this) { additionalProduct(SheetResult.AdditionalProducts(args.products)) }

        binding.rv.setAdapterAndLayoutManager(adapter, layoutManager)
        binding.rv.addItemDecoration(itemDecoration)

        // Remember each product's starting quantity
        args.products.additionalProducts.forEach {
            // This runs before the products reach the view model and the adapter, so both receive
            // models whose initialQuantity is already set.
            it.initialQuantity = it.quantity
        }

        viewModel.updateProducts(args.products.additionalProducts)

        viewModel.trackProductsViewed(args.products)
        adapter.model = args.products
        adapter.submitList(args.products.additionalProducts)
        // The continue button posts the picked counts to the cart line (ViewClickHandler 1); the
        // post's UpdateProducts result closes the sheet.
        binding.bottomGoOn.setOnClickListener(ViewClickHandler(1, this))

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, even though
        // the view model outlives the view.
        viewModel.pendingLiveData.observe(viewLifecycleOwner, ::stateHandler)
    }

    private fun onProductCountChanged(product: AdditionalProductModel, newCount: Int) {
        viewModel.modifyProductsState(product, newCount)
    }

    private fun onProductClicked(additional: AdditionalProductModel) {
    }

    private fun additionalProduct(sheetResult: SheetResult) {
        // This forwards the nested sheet's result under this sheet's REQUEST_KEY, the key the
        // previous screen listens for.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            REQUEST_KEY,
            sheetResult
        )
    }

    private fun stateHandler(result: AdditionalProductsResult) {
        // Init changes nothing, and only UpdateProducts acts. It sends back the model carried by
        // the result, not args.products.
        when (result) {
            is AdditionalProductsResult.Error -> {

            }
            AdditionalProductsResult.Init -> Unit
            is AdditionalProductsResult.UpdateProducts -> {
                navigateBack(result.products)
            }
        }
    }

    private fun navigateBack(products: AdditionalProductsModel) {
        val sheetResult = SheetResult.AdditionalProducts(products)
        // previousBackStackEntry is null when nothing sits below this sheet. The ?. then drops the
        // result silently, but popBackStack still runs.
        val stateHandler = findNavController().previousBackStackEntry?.savedStateHandle
        stateHandler?.set(REQUEST_KEY, sheetResult)
        findNavController().popBackStack()
    }
}
