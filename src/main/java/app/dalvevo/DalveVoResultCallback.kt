package app.dalvevo

import app.model6.ChatInfoModel
import io.reactivex.functions.Consumer

/**
 * The seller chat view model's answers by [kind]: 0 a saved rating, 1 the chat info (its ids,
 * rating flag and settings go to the view state before it is shown).
 */
class DalveVoResultCallback(val viewModel: DalveVoViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel._insertRating.setValue(value)
            else -> {
                val chatInfo = value as ChatInfoModel
                with(viewModel.viewState) {
                    agentId = chatInfo.agentIdValue
                    clientId = chatInfo.clientIdValue
                    chatId = chatInfo.chatIdValue
                    hasRating = chatInfo.hasRatingValue
                    settings = chatInfo.settingsValue
                }
                viewModel._chatInfo.setValue(chatInfo)
            }
        }
    }
}
