/*
 * Builds the footer state from a selection model and an optional real-time model.
 */
package com.rallemex.rallemex.datepicker

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.seltavel.codex.models.BoldTextModel
import com.seltavel.codex.models.ProductAddToCartModel
import com.seltavel.codex.models.ProductDetailCommonViewModel
import com.seltavel.codex.models.ProductSelectionViewModel
import java.util.Optional
import unnamed.applyStyle

object DisplayStateMapper :
    (Pair<ProductSelectionViewModel, Optional<ProductDetailRealTimeModel>>) -> DatePickerViewModel2.FooterState {
    override fun invoke(
        pair: Pair<ProductSelectionViewModel, Optional<ProductDetailRealTimeModel>>
    ): DatePickerViewModel2.FooterState {
        val model = pair.first
        val opt = pair.second
        val cart: ProductAddToCartModel? = model.cartModel
        // A null cart counts as not successful, so the tip stays hidden.
        val madeToOrder = true == cart?.success
        val boldText: BoldTextModel? = model.boldText
        // Bold text becomes a Spannable, with its bold parts styled by applyStyle.
        val styled: Spannable? = boldText?.let {
            SpannableStringBuilder(it.text).applyStyle(boldParts = it.boldParts)
        }
        val common: ProductDetailCommonViewModel? = model.commonModel
        val tip: String? = common?.text
        val hasText = (tip != null && tip.isNotEmpty()) || (styled != null && styled.isNotEmpty())
        // The tip shows only when the cart succeeded and there is non-empty text or a real-time
        // model. Example: success with empty tip text, no bold text and an empty Optional gives
        // false.
        val tipVisible: Boolean = madeToOrder && (hasText || opt.isPresent)
        return DatePickerViewModel2.FooterState(tipVisible, opt, styled, tip)
    }
}
