/*
 * A vertical order-summary view that shows the cart total and a cancel-discount button. Once
 * attached, it finds its hosting fragment, takes a SummaryViewModel scoped to that fragment, and
 * shows each new summary's total formatted by PriceFormatter for as long as the fragment's view
 * lives. The button and the companion helper both call that view model's cancelDiscount.
 */
package com.rallemex.rallemex.ui.checkout.shared.summary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import com.rallemex.rallemex.databinding.LayoutOrderSummaryBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.onClick
import app.text2.PriceFormatter

@AndroidEntryPoint
class SummaryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : LinearLayoutCompat(context, attrs) {

    /**
     * Resolved lazily because the hosting fragment can only be found once the view is attached, so
     * the first use must come after attach.
     */
    private val summaryViewModel: SummaryViewModel by lazy {
        val viewModel: SummaryViewModel by findFragment<Fragment>().viewModels()
        viewModel
    }

    val binding: LayoutOrderSummaryBinding =
        LayoutOrderSummaryBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        if (!isInEditMode) {
            // The hosting fragment can only be looked up once the view is attached
            doOnAttach {
                // With no hosting fragment the lookup fails quietly and nothing is observed.
                val fragment = kotlin.runCatching { findFragment<Fragment>() }.getOrNull()
                fragment?.apply {
                    // When the cart or its total price is null, the total text is cleared.
                    summaryViewModel.summaryLiveData.observe(viewLifecycleOwner) { summary ->
                        binding.totalPriceTv.text = summary.shoppingCart?.totalPrice?.let { PriceFormatter.formatAmount(it.total, it.currency) }
                    }
                }
            }
        }


        binding.cancelDiscount.onClick {
            summaryViewModel.cancelDiscount()
        }
    }

    companion object {
        /** The cancel-discount button: asks the summary to drop the discount. */
        fun cancelButtonClicked(summaryView: SummaryView, view: View) = summaryView.summaryViewModel.cancelDiscount()
    }
}
