/*
 * On each invoke returns the stored object itself when kind is 0; for any other kind it returns
 * the result of c_2.a applied to that object, called afresh every time.
 */
package app.sequences;

import callbacks.Function0;

import com.braze.requests.c_2;

public final class ValueProvider implements Function0 {

    public final int kind;
    public final Object value;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                return c_2.a(this.value);
        }
    }

    public ValueProvider(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }
}
