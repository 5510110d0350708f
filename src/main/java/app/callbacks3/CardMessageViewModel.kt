package app.callbacks3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import app.checkout.card.LiveDataConsumer
import app.checkout.mapping.ArgumentsSupplier
import app.local.LocalStorage
import app.payment.cardinfo.CardInfoSender
import app.singleevent.SingleLiveEvent
import com.rallemex.rallemex.network.usecases.SendingReasonsGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CardMessageOrderGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CardMessagePostUseCase
import com.rallemex.rallemex.network.usecases.checkout.CardMessagesGetUseCase
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageGroupModel

class CardMessageViewModel(
    localRepo: LocalStorage,
    val cardMessagesGetUseCase: CardMessagesGetUseCase,
    val cardMessagePostUseCase: CardMessagePostUseCase,
    val repository: CardInfoSender,
    val sendingReasonsUseCase: SendingReasonsGetUseCase,
    val cardMessageOrderUseCase: CardMessageOrderGetUseCase,
    savedStateHandle: SavedStateHandle,
) : DisposableViewModel() {

    /**
     * Read lazily from the saved state on first access, not at construction.
     */
    val savedStateParams = lazy(ArgumentsSupplier(savedStateHandle, 2))
    val messageData = MutableLiveData<List<app.model6.CardMessageModel>>()
    val nameData = MutableLiveData<List<KeyValue>>()
    val stateData = MutableLiveData<CardMessageState>()
    /**
     * Each MutableLiveData is also exposed as a one-time event stream.
     */
    val messageFlow = messageData.toSingleEvent()
    val nameFlow = nameData.toSingleEvent()
    val stateFlow = stateData.toSingleEvent()
    val savedStateExtras = lazy(ArgumentsSupplier(savedStateHandle, 3))
    val dismissData = MutableLiveData<Boolean>()
    val dismissFlow = dismissData.toSingleEvent()
    val resultData = MutableLiveData<String>()
    /** The accepted card message, once [validate] let it through; the sheet then hands it back. */
    val resultEvent = resultData.toSingleEvent()

    /**
     * Lets the card's [message] and sender [name] through to [resultEvent] when the message holds
     * at least three characters besides spaces; a shorter one is not handed back.
     */
    fun validate(message: String, name: String) {
        if (message.count { !it.isWhitespace() } >= 3) resultData.value = message
    }

    /**
     * Loads the sending reasons into [nameData], which the sheet shows in its reasons dropdown.
     */
    fun sendingReasonsGet() {
        trackDisposable(sendingReasonsUseCase.execute(Unit, { reasons -> nameData.setValue(reasons.sendingReasons) }))
    }

    /**
     * Posts the card message of an order through [repository] and reports the result to [stateData]
     *
     * @param message The card message text
     * @param name The sender name
     * @param isHalfOrder Whether the order is only partly completed
     */
    fun sendCardMessage(
        message: String,
        name: String,
        productList: Int?,
        isHalfOrder: Boolean,
        orderProductToken: String,
        orderToken: String,
        customerToken: String
    ) {
        // CardInfo takes name before message, the reverse of this method's parameter order.
        val info = CardInfoSender.CardInfo(
            name,
            message,
            orderProductToken,
            productList
        )
        // isHalfOrder goes on the request, not on the card info.
        val request = CardInfoSender.CardInfoRequest(
            info,
            orderToken,
            customerToken,
            isHalfOrder
        )
        // The send result lands in stateData, which observers read through stateFlow.
        val cb = LiveDataConsumer(stateData, 9)
        // Tracked so the pending send is disposed with the view model.
        trackDisposable(repository.execute(request, cb))
    }

    /** Loads the card messages of the basket into [messageData]. */
    fun getCardMessageList() {
        trackDisposable(cardMessagesGetUseCase.execute(CardMessagesGetUseCase.Request(), { list ->
            @Suppress("UNCHECKED_CAST")
            messageData.setValue(list as List<app.model6.CardMessageModel>)
        }))
    }

    /** Every group's message posted (or none to post): the checkout step goes on. */
    val postedEvent = SingleLiveEvent<Unit>()

    /** Group rows are edited in place; the go-on button posts each group's message for its basket item. */
    val eventListener = object : CardMessageEventListener {
        override fun onMessageCardClick(item: CardMessageGroupModel?, position: Int) {}

        override fun onOpenEditSheet(sectionType: Int, messageGroup: CardMessageGroupModel, editText: String?, isFromLocalListEmpty: Boolean) {
            messageGroup.cardMessageGroupName = editText
        }

        override fun onReadyUseMessageListener(item: String?, position: Int, messageGroup: CardMessageGroupModel?) {
            messageGroup?.cardMessageGroupName = item
        }

        override fun onSignatureStarted() {}

        override fun onCheckMessage(messages: List<CardMessageGroupModel?>) {
            val posts = messages.zip(messageData.value.orEmpty())
            var remaining = posts.size
            if (remaining == 0) postedEvent.value = Unit
            posts.forEach { (group, model) ->
                val request = CardMessagePostUseCase.Request(
                    group?.cardMessageGroupName.orEmpty(), group?.isFrom.orEmpty(), model.shoppingCartItemIdentifier, model.sendingReason
                )
                trackDisposable(cardMessagePostUseCase.execute(request, { if (--remaining == 0) postedEvent.value = Unit }))
            }
        }
    }
}
