/*
 * Shows one credit offer passed in through navigation arguments: header with bank logo and name,
 * an optional info text, a collapsible description, four figure rows and a pie chart with a fading
 * legend beside it. All content is read from the `credit` and `infoText` arguments and bound once
 * in onViewCreated. The `expanded` flag and setExpanded keep the description's open state in step
 * with its views. Tapping apply sends an analytics event through segmentManager, then routes to
 * the bank screen with the same credit.
 */
package com.rallemex.rallemex.credit.detail

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import bindings.MergedItemBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.review2.PieData
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView
import app.creditdetail.CreditDetailFragmentArgs
import databinding.CreditDetailFragmentBinding
import app.navigation.directions.ActionGlobalBankRouting
import app.ui3.ifElse
import app.ui3.setDebouncedClick
import com.rallemex.corev2.extension.toColorStateList
import app.text2.PriceFormatter
import app.inject.InjectableFragment
import app.util3.CommonUtils
import reporting.ErrorReporter
import segment.SegmentLoanOfferRedirect

class CreditDetailFragment : InjectableFragment(21) {
    
    private val binding by viewBinding(CreditDetailFragmentBinding::bind)
    
    override fun getScreenName(): String? = null
    
    /**
     * Despite its name this holds the navigation arguments, not a view model; every screen value
     * is read from it.
     */
    val viewModel by navArgs<CreditDetailFragmentArgs>()

    /**
     * Assigned outside this class; it must be set before the apply button is tapped, or
     * onClickedApply throws UninitializedPropertyAccessException.
     */
    lateinit var segmentManager: SegmentManager
    
    /**
     * Starts false, so the description opens collapsed; setExpanded is the only shown place that
     * changes it.
     */
    internal var expanded = false

    /**
     * Built lazily because it needs a context and string resources; its first read is in
     * onViewCreated, after the fragment is attached, and the same list then feeds both the chart
     * and the side legend.
     */
    private val offerItems by lazy { listOf(
        PieData(
            viewModel.credit.monthlyInstallment.toFloat(),
            requireContext().getColor(R.color.pie_chart_color_1),
            getString(R.string.credit_detail_montly_installment)
        ),
        PieData(
            viewModel.credit.totalInterest.toFloat(),
            requireContext().getColor(R.color.pie_chart_color_3),
            getString(R.string.credit_detail_interest_amount)
        ),
        PieData(
            viewModel.credit.creditAmount.toFloat(),
            requireContext().getColor(R.color.pie_chart_color_2),
            getString(R.string.credit_detail_credit_amount)
        )
    ) }

    /**
     * Updates answer visibility, plus/minus icon and question colour together, then stores the
     * state so the next tap toggles from it.
     */
    fun setExpanded(expand: Boolean) {
        with (binding.listItemFaq) {
            txtAnswer.isVisible = expand
            icon.setImageResource(ifElse(expand, R.drawable.vc_minus_new, R.drawable.vc_plus_new))
            questionText.setTextColor(requireContext().getColor(ifElse(expand, R.color.cs_green, android.R.color.black)))
            this@CreditDetailFragment.expanded = expand
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.infoText.run {
            isVisible = viewModel.infoText.isNotEmpty()
            text = viewModel.infoText
        }

        binding.contentApplicationTopHeader.run {
            (firstView as NetworkImageView).loadUri(viewModel.credit.bankLogo)
            (secondView as AppCompatTextView).text = viewModel.credit.creditName
        }

        with(binding.listItemFaq) {
            // With an empty description the whole FAQ block is hidden, though its texts and click
            // listener are still set.
            binding.faqRoot.isVisible = viewModel.credit.description.isNotEmpty()
            questionText.text = getString(R.string.credit_detail_description)
            txtAnswer.text = viewModel.credit.description
            questionLayout.setOnClickListener {
                setExpanded(!expanded)
            }
        }

        // Applies the stored flag whenever the view is built, so the views never disagree with
        // `expanded`.
        setExpanded(expanded)

        binding.pieChart.setData(offerItems)

        with(binding) {
            creditRate.run {
                title.text = getString(R.string.credit_detail_rate)
                // Shows the rate with a leading percent sign and a comma decimal, e.g. a rate of
                // 1.5 becomes "%1,5".
                value.text = "%" + viewModel.credit.rate.toString().replace(".", ",")
            }
            monthlyInstallment.run {
                title.text = getString(R.string.credit_detail_montly_installment)
                value.text = PriceFormatter.formatAmountWithCurrency(viewModel.credit.monthlyInstallment)
            }
            creditCount.run {
                title.text = getString(R.string.credit_detail_credit_count)
                value.text = getString(R.string.credit_detail_month, viewModel.credit.creditCount.toString())
            }
            totalAmount.run {
                title.text = getString(R.string.credit_detail_total_amount)
                value.text = PriceFormatter.formatAmountWithCurrency(viewModel.credit.totalAmount)
            }
        }

        runCatching {
            // Clears earlier legend rows so rebuilding the view does not stack duplicates.
            binding.pieSidell.removeAllViews()
            // Rows are listed from smallest to largest value, independent of the chart's own
            // order.
            offerItems.sortedBy { offerData -> offerData.value }.forEachIndexed { index, offerData ->
                val itemBinding = MergedItemBinding.inflate(layoutInflater, binding.pieSidell)
                // If any cast fails, runCatching stops the loop; rows already added stay, and the
                // error is reported below.
                val container: View = itemBinding.container as LinearLayout
                container.alpha = 0f
                (itemBinding.secondView as AppCompatTextView).text = PriceFormatter.formatAmountWithCurrency(offerData.value.toDouble())
                (itemBinding.thirdView as AppCompatTextView).text = offerData.text
                (itemBinding.firstView as AppCompatImageView).imageTintList = offerData.color.toColorStateList()

                binding.pieSidell.addView(container)

                // Items fade in one after another
                val startDelay = index * 200L
                // With 200 ms steps the third row (index 2) waits 400 ms and is fully shown at
                // 1400 ms.
                container.animate().alpha(1f).setStartDelay(startDelay).setDuration(1000L)
                    .setInterpolator(AccelerateInterpolator()).start()
                container.animate().alpha(1f).setStartDelay(startDelay).setDuration(1000L)
                    .setInterpolator(AccelerateInterpolator()).start()
            }
        }.let { result ->
            // A failed build of the side list is only reported
            if (result.getOrNull() == null) {
                val throwable = result.exceptionOrNull()
                    ?: IllegalStateException("safeCatching unknown error " + Any::class.simpleName)
                ErrorReporter.getInstance().report(throwable)
            }
        }
        // The debounced click keeps rapid taps from sending several events and navigations.
        binding.applyEvent.setDebouncedClick(action = ::onClickedApply)
    }

    private fun onClickedApply() {
        viewModel.credit.run {
            // `directedFrom` marks this screen as the source of the redirect in the event.
            val event = SegmentLoanOfferRedirect(
                bankName = bankName,
                offerName = creditName,
                loanAmount = creditAmount,
                loanPeriod = creditCount,
                loanInterest = rate,
                isBestOffer = isBestOffer,
                directedFrom = "detail"
            )
            segmentManager.sendLoanOfferRedirectButtonClickedEvent(
                event
            )
        }
        // Navigation runs after the event is handed to segmentManager, passing the same credit on.
        CommonUtils.showFragmentWithListener(this, ActionGlobalBankRouting(viewModel.credit))
    }
}
