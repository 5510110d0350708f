/*
 * Passes a stored m_2 to one of its static methods on invoke: c for selector 0, b for 1, and a for
 * any other value, returning that call's result.
 */
package app.dispatch5;

import com.braze.managers.m_2;

public final class SessionManagerSupplier implements callbacks.A {
    public final int $selector;
    public final m_2 manager;

    public SessionManagerSupplier(m_2 m_2Var, int i) {
        this.$selector = i;
        this.manager = m_2Var;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return m_2.c(this.manager);
            case 1:
                return m_2.b(this.manager);
            default:
                return m_2.a(this.manager);
        }
    }
}
