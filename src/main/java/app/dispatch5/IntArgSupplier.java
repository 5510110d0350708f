/*
 * Puts off one of three static calls on an int: selector 0 calls i.a, selector 1 calls i.b, and
 * any other selector passes the value to BrazeLogger.f.
 */
package app.dispatch5;

import com.braze.managers.i;
import com.braze.support.BrazeLogger;

public final class IntArgSupplier implements callbacks.A {
    public final int $selector;
    public final int value;

    /**
     * Takes the value first and the selector second, the reverse of the field order.
     */
    public IntArgSupplier(int i, int i2) {
        this.$selector = i2;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return i.a(this.value);
            case 1:
                return i.b(this.value);
            default:
                return BrazeLogger.f(this.value);
        }
    }
}
