/*
 * Zero-argument callback that passes its stored Class and d_2 to d_2.a when kind is 0, or to d_2.b
 * for any other kind, and returns the result.
 */
package braze;

import com.braze.events.d_2;

import kotlin.jvm.functions.Function0;

public final class BrazeClassEventSupplier implements Function0 {
    public final int kind;
    public final Class type;
    public final d_2 source;

    public BrazeClassEventSupplier(Class cls, d_2 source, int i) {
        this.kind = i;
        this.type = cls;
        this.source = source;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return d_2.a(this.type, this.source);
            default:
                return d_2.b(this.type, this.source);
        }
    }
}
