/*
 * Adapts a BrazeInAppMessageManager to IEventSubscriber. The type given at construction decides
 * which static manager method receives each triggered event, and the stored manager is passed
 * alongside it.
 */
package app.braze.bridge;

import app.helpers2.Util2;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.events.IEventSubscriber;
import com.braze.events.InAppMessageEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class EventSubscriber implements IEventSubscriber {

    public final int type;

    public final BrazeInAppMessageManager manager;

    public EventSubscriber(BrazeInAppMessageManager brazeInAppMessageManager, int type) {
        this.type = type;
        this.manager = brazeInAppMessageManager;
    }

    @Override
    public final void trigger(Object obj) {
        // The casts follow the type: case 1 needs a BrazeUserChangeEvent and the default branch an
        // InAppMessageEvent, so delivering another event class throws ClassCastException. Case 0
        // only checks the payload and forwards the manager alone.
        switch (this.type) {
            case 0:
                Util2.checkNotNull(obj);
                BrazeInAppMessageManager.bd(this.manager);
                break;
            case 1:
                BrazeInAppMessageManager.aw(this.manager, (BrazeUserChangeEvent) obj);
                break;
            default:
                BrazeInAppMessageManager.av(this.manager, (InAppMessageEvent) obj);
                break;
        }
    }
}
