/*
 * Builds the additional-products checkout step. On creation it joins the cart stream with the
 * additional-products use case, maps each pair through the view model and hands the result to
 * onProductsLoaded. Once the view exists it watches getFlow to fill the list, postFlow to gate the
 * continue button and move on, and pendingFlow to post pending products. Results from either
 * products sheet only redraw the list through cartListener.
 */
package com.rallemex.rallemex.ui.checkout.additionalProducts

import app.local.LocalStorage
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallemex.rallemex.ui.checkout.shared.summary.SummaryViewModel
import app.checkout2.AdditionalProductsViewModel
import app.checkout2.HiltFragmentBase
import app.checkout2.LoadState
import app.checkout.additionalproducts.AdditionalProductAdapter
import app.checkout.additionalproducts.AdditionalProductGroupAdapter
import app.checkout.additionalproducts.ProductDiffCallbacks
import androidx.recyclerview.widget.DividerItemDecoration
import io.reactivex.functions.BiFunction
import app.model6.ShoppingCartDetailViewModel
import ui.form.errors.ErrorSnackbars
import java.util.Optional
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.ui3.setupWithDecorators
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import com.rallemex.rallemex.network.usecases.checkout.AdditionalProductsGetUseCase
import com.rallemex.databinding.FragmentAdditionalProductsBinding
import com.rallemex.shared.managers.model.SegmentCheckoutStep
import io.reactivex.Observable

internal class AdditionalProductsFragment : HiltFragmentBase(0) {

    // Filled by HiltFragmentBase when the fragment is injected.
    lateinit var localStorage: LocalStorage

    override fun getScreenName(): String? = null
    var emptyCallback: (() -> Unit)? = null

    private val binding by viewBinding(
        FragmentAdditionalProductsBinding::bind,
        onViewDestroyed = { it.rv.adapter = null }
    )

    private val viewModel by viewModels<SummaryViewModel>()
    val additionalViewModel by viewModels<AdditionalProductsViewModel>()

    private val lazyService by lazy { AdditionalProductGroupAdapter(ProductDiffCallbacks.groupDiff) }
    /**
     * The first lambda shows a message as a snackbar, and the second redraws the group list
     * through cartListener.
     */
    private val lazyRouter by lazy { AdditionalProductAdapter({ message -> ErrorSnackbars.showMessage(this, message, null, 6) }, { cartListener.run() }) }
    private val lazyFactory by lazy { defaultViewModelProviderFactory }
    private val adapter by lazy { lazyService }
    /**
     * Each read builds a new vertical manager, so itemDecoration and setupWithDecorators each get
     * their own instance.
     */
    private val layoutManager get() = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    private val itemDecoration by lazy { DividerItemDecoration(requireContext(), layoutManager.orientation) }
    /**
     * Redraws every bound row without submitting a new list.
     */
    private val cartListener = Runnable { adapter.notifyDataSetChanged() }

    //region Override fun
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val productsViewModel = additionalViewModel
        val cart = productsViewModel.appBehaviour.cart
        // combineLatest emits only after both the cart and this list have emitted once, and then
        // again whenever either emits.
        val products: Observable<List<AdditionalProductsModel>> =
            productsViewModel.additionalProductsGetUseCase.execute(AdditionalProductsGetUseCase.Request())
        // Combine the cart with the available additional products before publishing them
        val disposable = Observable.combineLatest(cart, products, BiFunction { cartData: Optional<ShoppingCartDetailViewModel>, productList: List<AdditionalProductsModel> -> cartData to productList })
            .map { productsViewModel.mapProducts(it) }
            .subscribe({ productsViewModel.onProductsLoaded(it) }, { })
        // The subscription is registered with the view model rather than tied to the fragment's
        // view lifecycle.
        productsViewModel.addDisposable(disposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkoutViewModel.trackCheckoutStep(SegmentCheckoutStep.AdditionalProducts)
        // The products sheet leaves its result in this entry's saved state (its navigateBack).
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<SheetResult>(AdditionalProductsSheet.REQUEST_KEY)?.observe(viewLifecycleOwner) {
            cartListener.run()
        }
        // The single-product sheet sends the chosen product, but here the bundle is ignored and
        // only the rows are redrawn.
        setFragmentResultListener(AdditionalProductSheet.ADDITIONAL_PRODUCT_REQUEST) { _, _ ->
            cartListener.run()
        }
        binding.rv.setupWithDecorators(adapter, layoutManager, listOf(itemDecoration))

        // Any state other than Success leaves the list empty. For example, Error finishes the
        // activity, and Loading just clears the rows.
        additionalViewModel.getFlow.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadState.Error -> requireActivity().finish()
                is LoadState.Success -> if (state.data.isEmpty()) {
                    // invoke returns Unit when a callback is set, so the activity finishes only
                    // when emptyCallback is null.
                    emptyCallback?.invoke() ?: requireActivity().finish()
                }
                else -> Unit //ignore
            }
            adapter.submitList(
                when (state) {
                    is LoadState.Success -> state.data
                    else -> emptyList()
                }
            )
        }
        // The button is disabled only while a post is Loading.
        additionalViewModel.postFlow.observe(viewLifecycleOwner) { state ->
            binding.bottomGoOn.isEnabled = state !is LoadState.Loading
            // The page is posted (or had nothing to post): on to the step that follows it.
            if (state is LoadState.Success) proceed()
        }
        additionalViewModel.pendingFlow.observe(viewLifecycleOwner) { skuProducts ->
            if (!skuProducts.isNullOrEmpty()) {
                // A null or empty pending list posts nothing.
                additionalViewModel.postAdditionalProducts(skuProducts)
            }
        }
        binding.bottomGoOn.setOnClickListener {
            // This guard stops a repeated tap from starting a second post while one is Loading.
            if (additionalViewModel.postFlow.value !is LoadState.Loading) {
                additionalViewModel.postAdditionalPage()
            }
        }
    }
    //endregion
}
