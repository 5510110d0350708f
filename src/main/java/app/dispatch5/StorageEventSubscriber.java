/*
 * Subscribes an s0_2 instance to events. trigger casts the event to q_2 when the selector is 0, or
 * to t_2 for any other value, and passes the manager and the event to the matching s0_2.a
 * overload.
 */
package app.dispatch5;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.q_2;
import com.braze.events.internal.t_2;
import com.braze.managers.s0_2;

public final class StorageEventSubscriber implements IEventSubscriber {
    public final int $selector;
    public final s0_2 manager;

    public StorageEventSubscriber(s0_2 s0_2Var, int i) {
        this.$selector = i;
        this.manager = s0_2Var;
    }

    @Override
    public final void trigger(Object event) {
        // An event of the wrong class throws ClassCastException before s0_2.a is reached.
        switch (this.$selector) {
            case 0:
                s0_2.a(this.manager, (q_2) event);
                return;
            default:
                s0_2.a(this.manager, (t_2) event);
                return;
        }
    }
}
