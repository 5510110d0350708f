/*
 * Zero-argument callback that forwards its stored a_2 to one of nine static methods in the Braze
 * events and trigger-manager classes. The kind chooses the target method, and the call's result is
 * returned unchanged.
 */
package braze;

import com.braze.triggers.actions.a_2;
import com.braze.triggers.managers.b_2;
import com.braze.triggers.managers.f_2;
import com.braze.triggers.managers.g;

import kotlin.jvm.functions.Function0;

public final class BrazeActionSupplier implements Function0 {
    public final int kind;
    public final a_2 action;

    public BrazeActionSupplier(a_2 action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.events.a_2.a(this.action);
            case 1:
                return b_2.b(this.action);
            case 2:
                return b_2.c(this.action);
            case 3:
                return f_2.g(this.action);
            case 4:
                return f_2.f(this.action);
            case 5:
                return f_2.c(this.action);
            case 6:
                return g.a(this.action);
            case 7:
                return g.b(this.action);
            // Kind 8 and any value outside 0 to 7 land here.
            default:
                return g.c(this.action);
        }
    }
}
