/*
 * Holds one in-app message and a selector, so that one of four static handlers on
 * BrazeInAppMessageManager or InAppMessageManagerBase can be run later through invoke().
 */
package app.braze.bridge;

import callbacks.Invocable;

import com.braze.models.inappmessage.IInAppMessage;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.InAppMessageManagerBase;

public final class InAppMessageInvoker implements Invocable {

    public final int type;

    public final IInAppMessage message;

    public InAppMessageInvoker(IInAppMessage iInAppMessage, int type) {
        this.type = type;
        this.message = iInAppMessage;
    }

    @Override
    public final Object invoke() {
        // Types 0 to 2 are explicit, and any other value calls InAppMessageManagerBase.a(message).
        // The message is passed exactly as stored, null included.
        switch (this.type) {
            case 0:
                return BrazeInAppMessageManager.ax(this.message);
            case 1:
                return BrazeInAppMessageManager.m(this.message);
            case 2:
                return BrazeInAppMessageManager.ae(this.message);
            default:
                return InAppMessageManagerBase.a(this.message);
        }
    }
}
