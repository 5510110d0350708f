/*
 * Loads a card message for one order product together with the sending reasons, puts a
 * caller-supplied default entry at the head of the reason list, and republishes the results
 * through single-event LiveData for the screen. loadOrderInfo fills sendingReasonItems before
 * calling selectSendingReason, so selection depends on that list; before the first load, every key
 * resolves to the empty placeholder. saveCardMessage sends the edited card info and passes the put
 * use case's result to saveResult.
 */
package com.rallemex.rallemex.editcardmessage

import androidx.lifecycle.LiveData
import com.rallemex.rallemex.network.model.SendingReasons
import com.rallemex.rallemex.network.usecases.checkout.CardMessageOrderGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CardMessagePutUseCase
import com.rallemex.rallemex.network.usecases.checkout.SendingReasonGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.rallemex.data.models.KeyValue
import com.seltavel.codex.models.OrderCardInfoCardModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.LiveDataHolder

class EditCardMessageViewModel(
    private val cardMessageOrderGetUseCase : CardMessageOrderGetUseCase,
    private val cardMessagePutUseCase : CardMessagePutUseCase,
    private val sendingReasonGetUseCase : SendingReasonGetUseCase,
) : CSViewModel() {

    private val orderInfoSource = LiveDataHolder<Any>()
    val orderInfo: LiveData<Any> = orderInfoSource.toSingleEvent()

    private val saveSource = LiveDataHolder<Any>()
    val saveResult: LiveData<Any> = saveSource.toSingleEvent()

    private val selectedReasonSource = LiveDataHolder<Any>()
    val selectedReason: LiveData<Any> = selectedReasonSource.toSingleEvent()

    /**
     * Reason choices, with the default entry at index 0 under key -1; empty until the first
     * successful load.
     */
    var sendingReasonItems = emptyList<KeyValue>()
        private set

    data class InitZipperModel(
        val cardInfoModel: OrderCardInfoCardModel?,
        val sendingReason: SendingReasons?
    )

    fun loadOrderInfo(oid: String, cid: String, opid: String, sendingReasonDefaultItem: String) {
        /**
         * zip waits for both requests to emit and combines their first values into one
         * InitZipperModel; if either request fails, only the error handler runs and nothing is
         * published.
         */
        Observable.zip(
            cardMessageOrderGetUseCase.execute(
                CardMessageOrderGetUseCase.Request(
                    orderToken = oid,
                    customerToken = cid,
                    orderProductToken = opid
                )
            ),
            sendingReasonGetUseCase.execute(SendingReasonGetUseCase.Request()),
            ::InitZipperModel
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe ({ it1 ->
            it1.sendingReason?.sendingReasons.orEmpty().toMutableList().let { list ->
                list.add(0, KeyValue(-1, sendingReasonDefaultItem))
                // Assigned before selectSendingReason below, which searches this list.
                sendingReasonItems = list
            }
            val cardInfo = it1.cardInfoModel
            // A null card or a null reason key yields the placeholder KeyValue(-1, "").
            selectSendingReason(cardInfo?.sendingReasonKey())
            orderInfoSource.setThreadingValue(it1.cardInfoModel)
        }, { error ->
            error.printStackTrace()
        }).attach()
    }

    fun saveCardMessage(infoModel: CardMessagePutUseCase.CardInfo, customerToken: String, orderToken: String){
        val request = CardMessagePutUseCase.Request(
            cardInfo = infoModel,
            orderToken = orderToken,
            customerToken = customerToken,
            false
        )
        // The callback's result is passed unchanged to saveResult.
        cardMessagePutUseCase.execute(request){
            saveSource.setThreadingValue(it)
        }.attach()
    }

    /**
     * Publishes the first item whose key equals the given key, or KeyValue(-1, "") when the key is
     * null, negative or not in the list. With keys [-1, 3, 5], key 5 selects the third item, while
     * key -1 gives the placeholder, never the default entry.
     */
    fun selectSendingReason(key: Int?) {
        val it = if (key != null && key > -1) {
            sendingReasonItems
        } else {
            null
        }
        val selectedReason = it?.firstOrNull { item -> key != null && item.key == key }
        if (selectedReason != null) {
            selectedReasonSource.setThreadingValue(selectedReason)
        } else {
            selectedReasonSource.setThreadingValue(KeyValue(-1, ""))
        }
    }
}
