/*
 * Implements the sheet's callbacks as one Function1, with the branch fixed by the constructor
 * index. The detail branch replaces the items of the shared ProductDetailAdapter with the model's
 * features and then replays the model's diff into that adapter. The footer branch writes price,
 * image, name and button text into the sheet binding. The remaining branch handles a click: unless
 * the action button is loading, it asks the parent ProductDetailFragment to refresh and
 * re-notifies variant rows that are flagged with a selection error. Every branch returns Unit.
 */
package productdetail.ui

import android.view.View
import app.adapter.AdapterUpdate
import app.adapter.FeatureVariantItem
import app.productdetail.ProductDetailAdapter
import com.rallemex.rallemex.productdetail.ProductDetailFragment
import com.rallemex.rallemex.productdetail.ProductFeatureSheet
import listupdate.AdapterUpdateCallback

/**
 * Callbacks of [ProductFeatureSheet], chosen by [index]: 0 shows the detail model,
 * 1 binds the footer, any other index handles a click on a view.
 */
class ProductFeatureSheetHandler(
    private val sheet: ProductFeatureSheet,
    private val index: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                val detailUIModel = p1 as DetailUIModel
                val rvAdapter = sheet.adapter
                val items = (rvAdapter.value as ProductDetailAdapter).items
                // The list is replaced before the diff is dispatched, so the adapter already holds
                // the new items when the update callbacks arrive. If the diff is null, the list is
                // swapped without any adapter notification.
                items.clear()
                items.addAll(detailUIModel.features)
                val diff = detailUIModel.diffFeatures
                diff?.dispatchUpdatesTo(AdapterUpdateCallback(rvAdapter.value as ProductDetailAdapter))
                Unit
            }
            1 -> {
                val footerUIModel = p1 as FooterUIModel
                val priceViewModel = footerUIModel.price
                val dateBasedDiscount = footerUIModel.dateBasedDiscount
                // The price view is bound only when the price model is non-null; dateBasedDiscount
                // is passed through unchanged.
                priceViewModel?.let { sheet.getBinding().productView.binding.priceView.bindPrice(it, dateBasedDiscount) }
                val imageUrl = footerUIModel.image
                val productName = footerUIModel.name
                val productView = sheet.getBinding().productView
                productView.loadImage(imageUrl)
                sheet.getBinding().productView.setProductName(productName)
                val buttonText = footerUIModel.purchaseButtonText
                sheet.getBinding().purchaseButton.setText(buttonText)
                Unit
            }
            else -> {
                val v = p1 as View
                // While the action button is loading, the click does nothing.
                if (!sheet.getBinding().actionButton.isLoading()) {
                    // The cast requires the sheet's parent fragment to be a ProductDetailFragment;
                    // requireParentFragment throws if the sheet has no parent fragment.
                    val detailFragment = sheet.requireParentFragment() as ProductDetailFragment
                    detailFragment.refreshProduct(false, false, true)
                    val rvAdapter = sheet.adapter
                    val adapterItems = (rvAdapter.value as ProductDetailAdapter).items
                    // Mark variant items that still have a selection error
                    for ((index, item) in adapterItems.withIndex()) {
                        // Only FeatureVariantItem rows with hasSelectionError get
                        // notifyItemChanged, each carrying an AdapterUpdate payload; all other
                        // rows are not rebound.
                        if (item is FeatureVariantItem && item.hasSelectionError) {
                            (rvAdapter.value as ProductDetailAdapter).notifyItemChanged(index, AdapterUpdate(item, true))
                        }
                    }
                }
                Unit
            }
        }
    }
}
