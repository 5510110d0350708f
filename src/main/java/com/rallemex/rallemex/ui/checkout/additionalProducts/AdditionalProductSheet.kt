package com.rallemex.rallemex.ui.checkout.additionalProducts

import android.os.Bundle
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
    }

    private val binding by viewBinding(SheetAdditionalProductBinding::bind)

    private val args by navArgs<AdditionalProductSheetArgs>()
    override fun getDefaultTitle(): String = args.product.productName

    private val lazyProvider by lazy { RemoteConfigProvider() }

    //region Override fun
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args.product.also { product ->
            binding.image.loadImage(product.bigImageUrl)
            // The description is hidden when shortDescription is null or empty; the text is still
            // assigned either way.
            binding.description.isVisible = product.shortDescription.isNotNullOrEmpty()
            binding.description.text = product.shortDescription
            val price = product.priceInfo
            // The amount is formatted to two decimals and padded before the currency is applied,
            // so the currency wraps the finished number.
            binding.price.text = PriceFormatter.withCurrency(
                price.currency,
                PriceFormatter.padDecimals(PriceFormatter.formatTwoDecimals(price.amount))
            )
            binding.add.setOnClickListener {
                // The checkout list listens under ADDITIONAL_PRODUCT_REQUEST and redraws its rows
                // when this result arrives.
                transmitResult(product.forwardRequestCode)
            }
        }
    }
    //endregion
}
