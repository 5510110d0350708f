/*
 * Binds an h manager and a selector to the IEventSubscriber callback, so the manager can be
 * subscribed once for each event type. trigger casts the event and calls the matching h.a
 * overload: selectors 0 to 3 take q_2, c_2, b_2 and BrazeUserChangeEvent, and any other value
 * takes d_2.
 */
package app.dispatch5;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.events.IEventSubscriber;
import com.braze.events.internal.b_2;
import com.braze.events.internal.c_2;
import com.braze.events.internal.d_2;
import com.braze.events.internal.q_2;
import com.braze.managers.h;

public final class ManagerEventRouter implements IEventSubscriber {
    public final int $selector;
    public final h manager;

    public ManagerEventRouter(h hVar, int i) {
        this.$selector = i;
        this.manager = hVar;
    }

    @Override
    public final void trigger(Object event) {
        // A mismatched event class throws ClassCastException here, before h.a runs.
        switch (this.$selector) {
            case 0:
                h.a(this.manager, (q_2) event);
                return;
            case 1:
                h.a(this.manager, (c_2) event);
                return;
            case 2:
                h.a(this.manager, (b_2) event);
                return;
            case 3:
                h.a(this.manager, (BrazeUserChangeEvent) event);
                return;
            default:
                h.a(this.manager, (d_2) event);
                return;
        }
    }
}
