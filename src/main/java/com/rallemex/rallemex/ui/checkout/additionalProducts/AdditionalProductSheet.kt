package com.rallemex.rallemex.ui.checkout.additionalProducts

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.rallemex.rallemex.network.model.AdditionalProductModel
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.checkout2.AdditionalProductSheetArgs
import app.inject.BaseSheet
import app.survey.RemoteConfigProvider
import app.text2.PriceFormatter
import app.text2.isNotNullOrEmpty
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.SheetAdditionalProductBinding

class AdditionalProductSheet : BaseSheet(18) {

    companion object {
        const val ADDITIONAL_PRODUCT_REQUEST = "AdditionalProductSheet_Request"

        /** Calls [listener] with the product whose add button was pressed on this sheet. */
        @JvmStatic
        fun setResultListener(fragment: Fragment, listener: (AdditionalProductModel) -> Unit) {
            fragment.parentFragmentManager.setFragmentResultListener(
                ADDITIONAL_PRODUCT_REQUEST,
                fragment.viewLifecycleOwner
            ) { _, bundle ->
                @Suppress("DEPRECATION")
                bundle.getParcelable<AdditionalProductModel>("product")?.let(listener)
            }
        }
    }

    private val binding by viewBinding(SheetAdditionalProductBinding::bind)

    private val args by navArgs<AdditionalProductSheetArgs>()
    override fun getDefaultTitle(): String = args.product.name

    private val lazyProvider by lazy { RemoteConfigProvider(0) }

    /** How many of an additional product one order may hold (remote config additional_products_limit). */
    val lazyDefault: Lazy<Double> = lazy { RemoteConfigProvider(5).invoke() as Double }

    /** Hands the product with its new quantity to the checkout list, which redraws its rows. */
    fun refreshQuantity() {
        setFragmentResult(ADDITIONAL_PRODUCT_REQUEST, bundleOf("product" to args.product))
    }

    //region Override fun
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args.product.also { product ->
            binding.image.loadImage(product.bigImage)
            // The description is hidden when it is null or empty; the text is still assigned
            // either way.
            binding.description.isVisible = product.description.isNotNullOrEmpty()
            binding.description.text = product.description
            // The amount is formatted to two decimals and padded before the currency is applied,
            // so the currency wraps the finished number.
            binding.price.text = PriceFormatter.formatSalePrice(product.price)
            binding.add.setOnClickListener {
                // The checkout list listens under ADDITIONAL_PRODUCT_REQUEST and redraws its rows
                // when this result arrives.
                setFragmentResult(ADDITIONAL_PRODUCT_REQUEST, bundleOf("product" to product))
            }
        }
    }
    //endregion
}
