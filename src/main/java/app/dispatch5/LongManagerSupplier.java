/*
 * Pairs a long with an i instance and, on invoke, passes both to i.b for selector 0 or to i.a
 * otherwise, returning the result.
 */
package app.dispatch5;

import com.braze.managers.i;

public final class LongManagerSupplier implements callbacks.A {
    public final int $selector;
    public final i manager;
    public final long value;

    /**
     * Arguments come in the order value, manager, selector.
     */
    public LongManagerSupplier(long j, i iVar, int i) {
        this.$selector = i;
        this.value = j;
        this.manager = iVar;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return i.b(this.value, this.manager);
            default:
                return i.a(this.value, this.manager);
        }
    }
}
