/*
 * Loads the stored credit cards off the main thread and publishes them as LiveData; each fetch
 * waits on the general settings stream, and its subscription is tracked for disposal with the view
 * model.
 */
package com.rallemex.rallemex.ui.cards.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.AppBehaviour
import app.model6.CreditCardMessageResponse
import app.model6.SavedCreditCards
import com.rallemex.rallemex.network.usecases.storedcards.CreditCardGetUseCase
import app.ui3.distinctUntilChanged
import com.rallemex.corev2.extension.setThreadingValue
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base2.DisposableViewModel

class CardsStoredViewModel(
    private val appBehaviour: AppBehaviour,
    private val creditCardGetUseCase: CreditCardGetUseCase,
) : DisposableViewModel() {

    /**
     * Only this class writes the card list; observers get the read-only view below.
     */
    private val cardsLiveData = MutableLiveData<SavedCreditCards>()
    val cards: LiveData<SavedCreditCards> = cardsLiveData

    val responseMessage = MutableLiveData<CreditCardMessageResponse>().distinctUntilChanged()

    /**
     * Zip emits once both sources have produced a value, keeping only the cards; a failure in
     * either leaves the last published cards in place.
     */
    fun fetchCreditCards() {
        // Waits for the general settings before publishing the stored cards
        Observable.zip(
            appBehaviour.generalSettings,
            creditCardGetUseCase.execute(CreditCardGetUseCase.Request(false))
        ) { _, savedCreditCards -> savedCreditCards }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cardsLiveData.setThreadingValue(it) }, { })
            .trackDisposable()
    }
}
