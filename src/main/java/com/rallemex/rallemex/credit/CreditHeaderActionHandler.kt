/*
 * Routes header events from the credit screen to work on that screen's view model, which it
 * reaches through the fragment it holds. A calculate event builds use-case parameters from amount,
 * count and rate, then runs calculate with an action carrying the same three values and passes the
 * result to submit. A selection is rewrapped as a calculate event and sent back through this
 * handler. A delete event runs use with the event's tag, which also becomes the action's emitted
 * status.
 */
package com.rallemex.rallemex.credit

import app.callbacks.UseAction
import app.credit.CreditCalculateEvent
import app.credit.CreditDeleteEvent
import app.credit.CreditEvent
import app.credit.CreditSelection
import app.creditflow.CreditCalculateAction
import com.rallemex.rallemex.network.usecases.credit.CreditCalculateUseCase

internal class CreditHeaderActionHandler(
    private val receiver: CreditFragment
) : (CreditEvent) -> Unit {

    override fun invoke(event: CreditEvent) {
        with(receiver) {
            when (event) {
                is CreditCalculateEvent -> {
                    with(viewModel4) {
                        val amount = event.amount
                        val count = event.count
                        val rate = event.rate

                        val params = CreditCalculateUseCase.Params(amount, count, rate)

                        // Inside with(viewModel4), this names the view model, not the handler or
                        // the fragment, so the action is bound to the view model.
                        submit(
                            calculate.execute(
                                params,
                                CreditCalculateAction(
                                    viewModel = this,
                                    amount = amount,
                                    count = count,
                                    rate = rate
                                )
                            )
                        )
                    }
                }

                // The header row's calculate tap: the same inputs as the form's, the type key as rate.
                is CreditSelection -> this@CreditHeaderActionHandler(CreditCalculateEvent(event.amount, event.monthCount, event.typeKey))

                is CreditDeleteEvent -> {
                    with(viewModel4) {
                        val id = event.tag
                        submit(
                            use.execute(
                                id,
                                UseAction(
                                    viewModel = this,
                                    emitStatus = id
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
