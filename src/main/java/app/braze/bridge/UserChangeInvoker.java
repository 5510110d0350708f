/*
 * Holds one BrazeUserChangeEvent and a selector, so a handler on BrazeInAppMessageManager or h can
 * be run later through invoke(). Types 0 and 1 are explicit, and every other value calls
 * h.b(event).
 */
package app.braze.bridge;

import callbacks.Invocable;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.managers.h;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class UserChangeInvoker implements Invocable {

    public final int type;

    public final BrazeUserChangeEvent event;

    public UserChangeInvoker(BrazeUserChangeEvent brazeUserChangeEvent, int type) {
        this.type = type;
        this.event = brazeUserChangeEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return BrazeInAppMessageManager.aa(this.event);
            case 1:
                return h.a(this.event);
            default:
                return h.b(this.event);
        }
    }
}
