/*
 * Holds the state for the card-save sheet. At creation it subscribes to the message lookup and to
 * the CVV-required pipeline fed by requestSubject. Both subscriptions are kept through
 * addDisposable. The save result reaches the sheet only through the LiveData pairs below.
 */
package com.rallemex.rallemex.ui.cards.save

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.model6.CheckRegisterCardResponse
import com.rallemex.rallemex.network.usecases.storedcards.CheckRegisterCardGetUseCase
import com.rallemex.rallemex.network.usecases.storedcards.CvvRequiredGetUseCase
import com.rallemex.rallemex.network.usecases.storedcards.RegisterCardMessageGetUseCase
import com.rallemex.rallemex.network.usecases.storedcards.SaveCardPostUseCase
import com.rallemex.shared.managers.AnalyticsManager

import com.rallemex.corev2.extension.setThreadingValue

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import io.reactivex.subjects.PublishSubject

import app.base2.DisposableViewModel

class CardSaveViewModel(
    registerCardMessageGetUseCase: RegisterCardMessageGetUseCase,
    val cvvRequiredGetUseCase: CvvRequiredGetUseCase,
    val saveCardPostUseCase: SaveCardPostUseCase,
    private val checkRegisterCardGetUseCase: CheckRegisterCardGetUseCase,
    @JvmField val analyticsManager: AnalyticsManager
) : DisposableViewModel() {

    /**
     * A PublishSubject, so values sent before a subscription, or before a retry resubscribes, are
     * not replayed.
     */
    val requestSubject = PublishSubject.create<String>()

    val registerCardMessage = MutableLiveData<String>()
    val cvvRequired = MutableLiveData<Boolean>()

    /**
     * The save's answers (SaveCardConsumer) post to the mutable holders; the view observes the
     * read-only threeDsRequired and store.
     */
    @JvmField
    val mutableThreeDsRequired = MutableLiveData<SaveCardPostUseCase.SaveCardResult.ThreeDsRequired>()
    val threeDsRequired: LiveData<SaveCardPostUseCase.SaveCardResult.ThreeDsRequired> = mutableThreeDsRequired

    @JvmField
    val mutableStore = MutableLiveData<CheckRegisterCardResponse>()
    val store: LiveData<CheckRegisterCardResponse> = mutableStore

    init {
        // Fetched once, when the view model is created; it is not refetched when the view is
        // rebuilt.
        addDisposable(registerCardMessageGetUseCase.execute(Unit) { registerCardMessage.setThreadingValue(it) })

        // Looks up whether the CVV is required for the entered card number
        addDisposable(
            requestSubject
                .subscribeOn(Schedulers.io())
                .map { it.filter(Char::isDigit) }
                .distinctUntilChanged()
                .switchMap { cvvRequiredGetUseCase.execute(CvvRequiredGetUseCase.Request(it)) }
                .map { it.cvvRequired }
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cvvRequired::setThreadingValue)
        )
    }
}
