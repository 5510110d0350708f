/*
 * Loads FAQ content into one LiveData, choosing the credit FAQ source or the other source by a
 * flag. Both sources write to the same holder, so whichever result arrives last is what observers
 * see.
 */
package com.rallemex.rallemex.tune.sss

import com.rallemex.rallemex.network.usecases.credit.CreditFaqUseCase
import com.rallemex.rallemex.network.usecases.tune.SytaNexUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import app.model6.FaqResponse

import unnamed.LiveDataHolder

class SytaNexViewModel(
    private val sytaNexUseCase: SytaNexUseCase,
    private val creditFaqUseCase: CreditFaqUseCase
) : CSViewModel() {

    private val faqResult = LiveDataHolder<FaqResponse?>()
    val faq = faqResult.toLiveData()

    fun loadFaq(isCredit: Boolean) {
        if (isCredit) {
            attach(creditFaqUseCase.execute(Unit, faqResult::setThreadingValue))
        } else {
            // This source's result is cast to FaqResponse, and any other type throws
            // ClassCastException inside the callback.
            attach(sytaNexUseCase.execute(Unit) { faqResult.setThreadingValue(it as FaqResponse) })
        }
    }
}
