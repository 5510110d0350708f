package app.callbacks

import app.model6.NotificationSettings
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionNotificationDeleteUseCase
import io.reactivex.functions.Consumer
import product.messages.ProductMessagesViewModel

/**
 * The answer to clearing the seller question notification (kind 28) for [viewModel]: only a
 * successful delete clears the seller question flag; the other flags are kept as they are.
 */
class ResultCallback(
    val kind: Int,
    val viewModel: ProductMessagesViewModel,
) : Consumer<SellerQuestionNotificationDeleteUseCase.Result> {
    override fun accept(result: SellerQuestionNotificationDeleteUseCase.Result) {
        val notification = viewModel.appBehaviour.notification
        // With no stored settings, all three flags start false.
        val current = notification.value ?: NotificationSettings(false, false, false)
        if (result.response.isSuccess) {
            notification.accept(current.copy(false, current.chatNotification, current.issueNotification))
        }
    }
}
