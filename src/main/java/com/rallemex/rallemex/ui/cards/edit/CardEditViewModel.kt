/*
 * Deletes or updates a stored credit card through two use cases and routes both responses into one
 * shared message stream, which toSingleEvent wraps for the screen. A delete also logs an analytics
 * event when its response reports that no registered card remains.
 */
package com.rallemex.rallemex.ui.cards.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.usecases.storedcards.CreditCardDeleteUseCase
import com.rallemex.rallemex.network.usecases.storedcards.CreditCardUpdateUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import app.model6.CreditCardMessageResponse
import com.rallemex.shared.managers.AnalyticsManager

class CardEditViewModel(
    private val creditCardDeleteUseCase: CreditCardDeleteUseCase,
    private val creditCardUpdateUseCase: CreditCardUpdateUseCase,
    private val analyticsManager: AnalyticsManager
) : CSViewModel() {

    private val cardMessageResult = MutableLiveData<CreditCardMessageResponse>()
    private val cardMessageEvent = cardMessageResult.toSingleEvent()
    val messageEvent: LiveData<CreditCardMessageResponse>
        get() = cardMessageEvent

    fun deleteCard(creditCardId: Int) {
        creditCardDeleteUseCase.execute(CreditCardDeleteUseCase.Request(creditCardId)) { response ->
            cardMessageResult.setThreadingValue(response)
            // This event fires only after a delete whose response has hasRegisteredCard false,
            // never after an update.
            if (!response.hasRegisteredCard) {
                analyticsManager.logEvent("has_registered_active_credit_card")
            }
        }.attach()
    }

    /**
     * Expiry month and year default to null, so callers can change only the title; all four values
     * go into the Request unchanged.
     */
    fun updateCard(creditCardId: Int, title: String, expiryMonth: String? = null, expiryYear: String? = null) {
        creditCardUpdateUseCase.execute(
            CreditCardUpdateUseCase.Request(creditCardId, title, expiryMonth, expiryYear)
        ) { response ->
            cardMessageResult.setThreadingValue(response)
        }.attach()
    }
}
