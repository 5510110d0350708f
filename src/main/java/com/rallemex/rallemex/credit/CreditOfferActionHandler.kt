/*
 * Handles taps on credit offers from the credit screen. Both branches first pass the credit to the
 * view model, details through selectCredit and apply through redirectToCredit. Each then opens the
 * next screen through showFragmentWithListener, with the fragment as host: either the detail
 * screen or the bank routing screen.
 */
package com.rallemex.rallemex.credit

import app.credit.ApplyEvent
import app.credit.CreditOfferEvent
import app.credit.DetailsEvent
import app.navigation.directions.ActionGlobalBankRouting
import app.navigation.directions.CreditDetailFragmentAction
import app.util3.CommonUtils

internal class CreditOfferActionHandler(
    private val receiver: CreditFragment
) : (CreditOfferEvent) -> Unit {

    override fun invoke(event: CreditOfferEvent) {
        with(receiver) {
            when (event) {
                is DetailsEvent -> {
                    // Within this block, this is the offer's credit, which both calls receive.
                    with(event.credit) {
                        viewModel4.selectCredit(this)

                        // infoText is passed on to the detail screen.
                        CommonUtils.showFragmentWithListener(
                            receiver, CreditDetailFragmentAction(credit = this, infoText = event.infoText)
                        )
                    }
                }

                is ApplyEvent -> {
                    with(event.credit) {
                        // The redirect tap is reported as coming from the offer list.
                        viewModel4.redirectToCredit(this)

                        CommonUtils.showFragmentWithListener(
                            receiver, ActionGlobalBankRouting(credit = this)
                        )
                    }
                }
            }
        }
    }
}
