/*
 * Zero-argument callback that hands its stored Class and value to d_2.c for kind 0, d_2.a for kind
 * 1, or d_2.b for any other kind, and returns the call's result.
 */
package braze;

import com.braze.events.d_2;

import kotlin.jvm.functions.Function0;

public final class BrazeClassSupplier implements Function0 {
    public final int kind;
    public final Class type;
    public final Object value;

    public BrazeClassSupplier(Class cls, Object obj, int i) {
        this.kind = i;
        this.type = cls;
        this.value = obj;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return d_2.c(this.type, this.value);
            case 1:
                return d_2.a(this.type, this.value);
            default:
                return d_2.b(this.type, this.value);
        }
    }
}
