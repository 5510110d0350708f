/*
 * Adapts a y_2 manager to IEventSubscriber: trigger casts the incoming event for the bound
 * selector and passes manager and event to a y_2.a overload. Selectors 0 to 2 take a0_2, b0_2 and
 * o_2, and other values take h from the internal events package.
 */
package app.dispatch5;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.a0_2;
import com.braze.events.internal.b0_2;
import com.braze.events.internal.h;
import com.braze.events.internal.o_2;
import com.braze.managers.y_2;

public final class ManagerEventSubscriber implements IEventSubscriber {
    public final int $selector;
    public final y_2 manager;

    public ManagerEventSubscriber(y_2 y_2Var, int i) {
        this.$selector = i;
        this.manager = y_2Var;
    }

    @Override
    public final void trigger(Object event) {
        // The cast picks the overload at compile time, so the selector must match the event type
        // delivered.
        switch (this.$selector) {
            case 0:
                y_2.a(this.manager, (a0_2) event);
                return;
            case 1:
                y_2.a(this.manager, (b0_2) event);
                return;
            case 2:
                y_2.a(this.manager, (o_2) event);
                return;
            default:
                y_2.a(this.manager, (h) event);
                return;
        }
    }
}
