package com.rallemex.rallemex.credit

import app.credit.ApplyEvent
import app.credit.CreditOfferEvent
import app.credit.DetailsEvent
import app.navigation.directions.ActionGlobalBankRouting
import app.navigation.directions.CreditDetailFragmentAction
import app.util3.showFragmentWithListener
import segment.SegmentLoanOfferDetail
import segment.SegmentLoanOfferRedirect

internal class CreditOfferActionHandler(
    private val receiver: CreditFragment
) : (CreditOfferEvent) -> Unit {

    override fun invoke(event: CreditOfferEvent) {
        with(receiver) {
            when (event) {
                is DetailsEvent -> {
                    // The analytics event is sent before the detail opens, so each tap is counted
                    // even if the detail is dismissed at once.
                    with(event.credit) {
                        viewModel4.segmentTracker.sendLoanOfferDetailViewedEvent(
                            SegmentLoanOfferDetail(
                                method = bankNameValue,
                                title = creditName,
                                pricePerInstallment = creditAmountValue,
                                totalInstallment = creditCountValue,
                                rate = rateValue,
                                isBestOffer = bestOffer
                            )
                        )

                        // infoText is passed as topText for the detail screen.
                        showFragmentWithListener(
                            CreditDetailFragmentAction(credit = this, topText = event.infoText)
                        )
                    }
                }

                is ApplyEvent -> {
                    with(event.credit) {
                        // source "list" marks the redirect tap as coming from the offer list.
                        viewModel4.segmentTracker.sendLoanOfferRedirectButtonClickedEvent(
                            segmentEventData = SegmentLoanOfferRedirect(
                                method = bankNameValue,
                                title = creditName,
                                pricePerInstallment = creditAmountValue,
                                totalInstallment = creditCountValue,
                                rate = rateValue,
                                isBestOffer = bestOffer,
                                source = "list"
                            )
                        )

                        // The whole credit is handed to bank routing, which reads its creditUrl,
                        // bank logo and bank name.
                        showFragmentWithListener(
                            ActionGlobalBankRouting(credit = this)
                        )
                    }
                }
            }
        }
    }
}
