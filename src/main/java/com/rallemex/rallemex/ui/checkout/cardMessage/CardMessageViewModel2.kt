/*
 * Backs the card-message step of checkout. It loads existing card messages and sending reasons,
 * and saves a message either by posting it for a cart item or by updating it for an order. Each
 * use-case result is relayed through a LiveDataHolder exposed as a single event. Posting also
 * stores the returned cart and its basket token, while an update's result state is forwarded
 * unchanged.
 */
package com.rallemex.rallemex.ui.checkout.cardMessage

import com.rallemex.rallemex.network.states.DropDownUIState
import com.rallemex.rallemex.network.usecases.SendingReasonsGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CardMessagePostUseCase
import com.rallemex.rallemex.network.usecases.checkout.CardMessagePutUseCase
import com.rallemex.rallemex.network.usecases.checkout.CardMessagesGetUseCase
import com.rallemex.rallemex.ui.checkout.thanks.models.CardMessage
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.rallemex.data.models.AbsDropDownModel
import com.rallemex.data.local.LocalKeys as CacheKey
import unnamed.CartUtils
import app.inject.EmptyContent
import unnamed.LiveDataHolder
import unnamed.LocalRepository
import unnamed.ResultState

class CardMessageViewModel2(private val localRepo: LocalRepository, private val cardMessagesGetUseCase: CardMessagesGetUseCase, private val cardMessagePostUseCase: CardMessagePostUseCase, private val cardMessagePutUseCase: CardMessagePutUseCase, private val sendingReasonsGetUseCase: SendingReasonsGetUseCase) : CSViewModel() {

    private val _cardMessagesData = LiveDataHolder<CardMessagesGetResponse?>()
    private val _sendingReasonsData = LiveDataHolder<DropDownUIState>()
    private val _saveData = LiveDataHolder<ResultState>()

    val cardMessagesEvent = _cardMessagesData.toSingleEvent()
    val sendingReasonsEvent = _sendingReasonsData.toSingleEvent()
    val saveEvent = _saveData.toSingleEvent()

    /**
     * Targets an existing order rather than the cart: the order product, order and customer tokens
     * come from cardMessage, and isFromThanksPage is passed into the request as given.
     */
    fun updateCardMessage(message: String, name: String, reasonId: Int?, isFromThanksPage: Boolean, cardMessage: CardMessage, ) {
        attach(
            cardMessagePutUseCase.execute(CardMessagePutUseCase.Request(CardMessagePutUseCase.CardInfo(name, message, cardMessage.orderProductToken, reasonId), cardMessage.orderToken, cardMessage.customerToken, isFromThanksPage)) {
                // Whatever ResultState the use case hands over is emitted unchanged, so the screen
                // sees the same state the request produced.
                _saveData.setThreadingValue(it)
            }
        )

    }

    fun loadCardMessages() {
        attach(
            cardMessagesGetUseCase.execute(CardMessagesGetUseCase.Request()) {
                _cardMessagesData.setThreadingValue(it)
            }
        )
    }

    fun postCardMessage(identifier: String, message: String, name: String, reasonId: Int?) {
        attach(
            cardMessagePostUseCase.execute(CardMessagePostUseCase.Request(message, name, identifier, reasonId)) {
                CartUtils.setShoppingCart(it.shoppingCart)
                // A missing cart writes an empty basket token, and commit stores it synchronously
                // before success is posted.
                val id = it.shoppingCart?.shoppingCartIdentifier ?: ""
                val editor = localRepo.preferences.edit()
                editor.putString(CacheKey.CS_BASKET_TOKEN.key, id)
                editor.commit()
                // Success carries EmptyContent as its payload, since nothing from the response is
                // passed on.
                _saveData.postValue(ResultState.success(EmptyContent))
            }
        )
    }

    fun loadSendingReasons(selectedReasonId: Int?) {
        attach(
            sendingReasonsGetUseCase.execute(Unit) {
                // If no reason's key equals selectedReasonId, the selection is null, and the state
                // carries the full reason list with no selected item.
                val selectedItem = it.sendingReasons.find { it.key == selectedReasonId } as AbsDropDownModel?
                _sendingReasonsData.setThreadingValue(DropDownUIState(it.sendingReasons, selectedItem))
            }
        )
    }
}
