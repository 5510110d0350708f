/*
 * Defers a call on a target object and a boolean. Id 0 treats the target as a Braze for Braze.j;
 * any other id passes it to b_2.b as is.
 */
package app.braze.bridge2;

import com.braze.Braze;
import com.braze.storage.b_2;

import kotlin.jvm.functions.Function0;

public final class BrazeObjectCall implements Function0 {
    public final int id;
    public final boolean flag;
    public final Object target;

    public BrazeObjectCall(boolean z, int i, Object obj) {
        this.id = i;
        this.target = obj;
        this.flag = z;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // With id 0 the target must be a Braze, or this cast throws ClassCastException.
                return Braze.j((Braze) this.target, this.flag);
            default:
                return b_2.b(this.target, this.flag);
        }
    }
}
