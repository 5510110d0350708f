/*
 * Puts off one of seven static calls, each taking the stored long unchanged. Selectors 0 to 5 go
 * to a0_2.a, h.a, i.a, n_2.a, r_2.a and the triggers d_2.a, and any other value goes to the
 * triggers f_2.a. invoke returns the result of that call.
 */
package app.dispatch5;

import com.braze.managers.a0_2;
import com.braze.managers.h;
import com.braze.managers.i;
import com.braze.managers.n_2;
import com.braze.managers.r_2;
import com.braze.triggers.managers.d_2;
import com.braze.triggers.managers.f_2;

public final class TimedManagerSupplier implements callbacks.A {
    public final int $selector;
    public final long value;

    /**
     * The selector comes before the long, the reverse of LongManagerSupplier, which takes the long
     * first.
     */
    public TimedManagerSupplier(int i, long j) {
        this.$selector = i;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return a0_2.a(this.value);
            case 1:
                return h.a(this.value);
            case 2:
                return i.a(this.value);
            case 3:
                return n_2.a(this.value);
            case 4:
                return r_2.a(this.value);
            case 5:
                return d_2.a(this.value);
            default:
                return f_2.a(this.value);
        }
    }
}
