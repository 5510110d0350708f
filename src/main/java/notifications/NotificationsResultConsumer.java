/*
 * RxJava consumer that sends a notifications use-case result into NotificationsViewModel live
 * data. Kind 0 handles a delete result by posting its message. Any other kind handles a fetch
 * result by posting its notification list.
 */
package notifications;

import com.rallemex.rallemex.network.usecases.notifications.NotificationsDeleteUseCase;
import com.rallemex.rallemex.network.usecases.notifications.NotificationsGetUseCase;
import com.rallemex.rallemex.ui.notifications.NotificationsViewModel;

import app.ui3.LiveDataExtensionsKt;

import io.reactivex.functions.Consumer;

public final class NotificationsResultConsumer implements Consumer {
    /**
     * Must match the emitted type, or the cast in accept throws ClassCastException.
     */
    public final int kind;
    public final NotificationsViewModel owner;

    public NotificationsResultConsumer(NotificationsViewModel viewModel, int i) {
        this.kind = i;
        this.owner = viewModel;
    }


    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0: {
                NotificationsDeleteUseCase.Result it = (NotificationsDeleteUseCase.Result) t;
                // Only the message is forwarded, and the rest of the delete result is dropped.
                LiveDataExtensionsKt.setOrPostValue(owner.getDeleteMessageLiveData(), it.getMessage());
                break;
            }
            default: {
                NotificationsGetUseCase.Result resultNotifications = (NotificationsGetUseCase.Result) t;
                LiveDataExtensionsKt.setOrPostValue(owner.getNotificationsLiveData(), resultNotifications.getNotifications());
            }
        }
    }
}
