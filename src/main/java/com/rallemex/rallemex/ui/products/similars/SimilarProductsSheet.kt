/*
 * Shows products similar to the one passed in navigation arguments: it logs the view, shows the
 * product's image and name, then asks SimilarProductsViewModel to fetch similar products. Each
 * page state the view model publishes becomes a new SimilarProductsAdapter on the pager, whose
 * taps come back through deeplink or basket.
 */
package com.rallemex.rallemex.ui.products.similars

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import api.error.ApiError
import app.inject.BaseSheet
import app.helper.BundleFactory
import com.rallemex.databinding.SheetSimilarProductsBinding
import app.ui.sheet.DeepLinkRouter
import images.applyImage
import java.util.concurrent.TimeUnit
import androidx.navigation.fragment.navArgs
import navigation.NavigationHelper
import io.reactivex.disposables.Disposable
import app.similarproducts.SimilarProductsAdapter
import similarproducts.SimilarProductsPageState
import app.similarproducts.SimilarProductsSheetArgs
import app.similarproducts.SimilarProductsViewModel
import viewbinding.viewBindingFragmentWithCallbacks

class SimilarProductsSheet : BaseSheet(26) {

    private val binding by viewBindingFragmentWithCallbacks(SheetSimilarProductsBinding::bind)
    private val viewModel by viewModels<SimilarProductsViewModel>()
    private val productsViewModel by navArgs<SimilarProductsSheetArgs>()

    var disposable: Disposable? = null
    private var similarPagerAdapter : SimilarProductsAdapter? = null

    override fun getScreenName(): String? = "Product Similar List"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition waits at most 1000 ms, after which the framework starts it anyway.
        postponeEnterTransition(1000, TimeUnit.MILLISECONDS)
    }

    override fun onDestroyView() {
        // The subscription, tab listeners and adapter are released here so none outlive the view,
        // since the adapter holds this fragment.
        disposable?.dispose()
        disposable = null
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsManager.trackSimilarProductsViewed(productCode = productsViewModel.productCode,productName = productsViewModel.productName,productECommerceCategoryName = productsViewModel.productECommerceCategoryName,productCurrencyCode = productsViewModel.productCurrencyCode,productTotalPrice = productsViewModel.productTotalPrice.toString().toDouble())

        // Both branches load the same productImage value, by different loaders chosen by the flag.
        if(productsViewModel.isLegalPermissionRequired) {
            binding.image.applyImage(productsViewModel.productImage)
        }else {
            binding.image.setImageUrlFromAws(productsViewModel.productImage)
        }

        binding.productName.text = productsViewModel.productName

        // Registered before fetchProducts so the fetched state reaches initViewPager; each
        // emission replaces the pager's adapter.
        viewModel.pageState.observe(viewLifecycleOwner) {
            initViewPager(it)
        }

        viewModel.fetchProducts(productsViewModel.productId, productsViewModel.variantCode)
    }

    /**
     * An API error ends with the empty state shown and loading hidden.
     */
    override fun showAlert(it: ApiError) {
        handleApiError(it)
        showEmptyState()
        hideLoading()
    }

    private fun initViewPager(pageState: SimilarProductsPageState) {
        val adapter = SimilarProductsAdapter(this, pageState, ::deeplink, ::basket)
        similarPagerAdapter = adapter
        binding.viewPager.adapter = adapter
    }

    private fun deeplink(url: String) {
        // A URL that DeepLinkRouter cannot parse gives null, and the tap is ignored.
        val directions = DeepLinkRouter.parseDeepLink(url)
        if (directions != null) {
            NavigationHelper.navController(this).navigate(directions)
        }
    }

    private fun basket() {
        // Unlike deeplink, this opens the sheet's own link argument; a null webLink is sent as an
        // empty string.
        val directions = DeepLinkRouter.parseDeepLink(productsViewModel.link)
        if (directions != null) {
            // Extra arguments handed to the target screen
            directions.arguments.putAll(
                BundleFactory.create(
                    "webLink" to (productsViewModel.webLink ?: ""),
                    "sourceType" to productsViewModel.sourceType,
                    "adsModel" to productsViewModel.adsModel,
                    "click_add_to_basket" to true
                )
            )
            NavigationHelper.navController(this).navigate(directions)
        }
    }

}
