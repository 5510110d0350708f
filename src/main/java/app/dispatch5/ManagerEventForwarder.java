/*
 * Adapts a0_2 to the IEventSubscriber callback: each instance is bound to one a0_2 manager and one
 * selector. trigger casts the event to the type for that selector, then hands the manager and the
 * event to the matching a0_2.a overload. Selectors 0 to 3 take r_2, q_2, k_2 and j, and every
 * other value takes d_2.
 */
package app.dispatch5;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.d_2;
import com.braze.events.internal.j;
import com.braze.events.internal.k_2;
import com.braze.events.internal.q_2;
import com.braze.events.internal.r_2;
import com.braze.managers.a0_2;

public final class ManagerEventForwarder implements IEventSubscriber {
    public final int $selector;
    public final a0_2 manager;

    public ManagerEventForwarder(a0_2 a0_2Var, int i) {
        this.$selector = i;
        this.manager = a0_2Var;
    }

    @Override
    public final void trigger(Object event) {
        // The event must be of the class the selector expects, or the cast throws
        // ClassCastException; a null event passes the cast.
        switch (this.$selector) {
            case 0:
                a0_2.a(this.manager, (r_2) event);
                return;
            case 1:
                a0_2.a(this.manager, (q_2) event);
                return;
            case 2:
                a0_2.a(this.manager, (k_2) event);
                return;
            case 3:
                a0_2.a(this.manager, (j) event);
                return;
            default:
                a0_2.a(this.manager, (d_2) event);
                return;
        }
    }
}
