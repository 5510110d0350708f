/*
 * Stores an untyped argument and a selector. invoke passes the argument with no cast to b0_2.a for
 * selector 0, to d_2.c, d_2.d or d_2.a for selectors 1 to 3, and to d_2.b for any other value.
 */
package app.dispatch5;

import com.braze.managers.b0_2;
import com.braze.support.d_2;

public final class ObjectArgSupplier implements callbacks.A {
    public final Object $arg;
    public final int $selector;

    /**
     * The selector comes first here, the opposite order from the Banner and o_2 suppliers.
     */
    public ObjectArgSupplier(int i, Object obj) {
        this.$selector = i;
        this.$arg = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return b0_2.a(this.$arg);
            case 1:
                return d_2.c(this.$arg);
            case 2:
                return d_2.d(this.$arg);
            case 3:
                return d_2.a(this.$arg);
            default:
                return d_2.b(this.$arg);
        }
    }
}
