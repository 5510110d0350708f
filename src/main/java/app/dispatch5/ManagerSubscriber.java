/*
 * Binds an m_2 manager and a selector to IEventSubscriber. trigger calls the m_2.a overload for
 * the selector: 1 takes the event as u_2, and any value other than 0 or 1 takes it as v_2.
 */
package app.dispatch5;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.s_2;
import com.braze.events.internal.u_2;
import com.braze.events.internal.v_2;
import com.braze.managers.m_2;

public final class ManagerSubscriber implements IEventSubscriber {
    public final int $selector;
    public final m_2 manager;

    public ManagerSubscriber(m_2 m_2Var, int i) {
        this.$selector = i;
        this.manager = m_2Var;
    }

    @Override
    public final void trigger(Object event) {
        switch (this.$selector) {
            case 0:
                // Selector 0 first hands the raw event to V.v, then calls the s_2 overload with a
                // null argument; the cast fixes which overload runs.
                app.helpers2.V.v(event);
                m_2.a(this.manager, (s_2) null);
                return;
            case 1:
                m_2.a(this.manager, (u_2) event);
                return;
            default:
                m_2.a(this.manager, (v_2) event);
                return;
        }
    }
}
