package app.callbacks3

import app.checkout.card.LiveDataConsumer
import com.rallemex.rallemex.network.usecases.checkout.CardMessagesGetUseCase
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessagesFragment

/**
 * Mode 0 reloads the card messages after a successful result,
 * mode 1 hands a loaded message list to the fragment's adapter.
 */
class CardMessagesObserver(private val fragment: CardMessagesFragment, private val mode: Int) :
    Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as CardMessageState
                // Failed or dismissed states leave the current list as it is.
                if (state.isSuccess) {
                    val viewModel = fragment.viewModel
                    val useCase = viewModel.cardMessagesGetUseCase
                    val request = CardMessagesGetUseCase.Request(0)
                    val messageData = viewModel.messageData
                    // The reloaded list goes to messageData, which mode 1 hands to the adapter.
                    viewModel.trackDisposable(useCase.subscribeTo(request, LiveDataConsumer(messageData, 13)))
                }
            }

            else -> {
                val list = value as List<CardMessageItem>
                // Runs only after the adapter has committed the new list: back to the top, then the
                // messages are refreshed.
                fragment.messageList.submitList(list) {
                    fragment.binding.messagesRecycler.scrollToPosition(0)
                    fragment.messagesController.refresh()
                }
            }
        }
    }
}
