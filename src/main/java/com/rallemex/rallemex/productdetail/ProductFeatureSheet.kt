/*
 * Shows a product feature in a sheet: a divided list of content items and a footer with the
 * product image and name. Both are fed by the product detail view model shared with the parent
 * fragment, and a button adds the feature product to the cart.
 */
package com.rallemex.rallemex.productdetail

import app.productdetail.ProductDetailAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.sheet.BaseSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.FragmentProductFeatureSheetBinding
import decoration.DividerDecoration
import extensions.setClickAndDisable
import app.ui3.setupWithDecorators
import productdetail.ui.FooterUIModel

@SuppressLint("RestrictedApi", "VisibleForTests")
class ProductFeatureSheet : BaseSheet(10) {

  // Shares the view model of the hosting fragment.
  private val viewModel by viewModels<ProductDetailViewModel>(ownerProducer = { requireParentFragment() })

  private val binding by viewBinding(FragmentProductFeatureSheetBinding::bind)

  /**
   * Built on first use, once the parent's view model can be resolved, and kept for the fragment's
   * life.
   */
  private val adapter by lazy {
    ProductDetailAdapter(viewModel, null)
  }

  private val layoutManager by lazy {
    LinearLayoutManager(requireContext())
  }

  private val itemDecoration by lazy {
    DividerDecoration(requireContext())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.rv.setupWithDecorators(
        adapter,
        layoutManager,
        listOf(itemDecoration)
    )

    // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
    // binding is not touched afterwards.
    viewModel.contentLiveData.observe(viewLifecycleOwner) { items ->
      adapter.setItems(items)
    }
    // Each footer value must be a FooterUIModel, or the cast throws.
    viewModel.footerLiveData.observe(viewLifecycleOwner) { product ->
      (product as FooterUIModel).let { binding.product.loadImage(it.image); binding.product.setProductName(it.name) }
    }
    binding.addCartFeature.setClickAndDisable {
      viewModel.addFeatureProductToCart()
    }
  }

  companion object
}
