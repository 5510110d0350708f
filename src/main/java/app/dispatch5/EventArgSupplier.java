/*
 * Holds one o_2 argument and a selector; invoke passes the argument to y_2.a when the selector is
 * 0, or to g.a for any other value, and returns that call's result.
 */
package app.dispatch5;

import com.braze.events.internal.o_2;
import com.braze.managers.y_2;
import com.braze.requests.framework.g;

public final class EventArgSupplier implements callbacks.A {
    public final int $selector;
    public final o_2 arg;

    public EventArgSupplier(o_2 o_2Var, int i) {
        this.$selector = i;
        this.arg = o_2Var;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return y_2.a(this.arg);
            default:
                return g.a(this.arg);
        }
    }
}
