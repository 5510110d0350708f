/*
 * Defers an SDK call on a captured Class. Ids 0 and 1 call Braze.m and Braze.ai. Ids 2, 3 and
 * every other id call d_2.d, d_2.b and d_2.c respectively.
 */
package app.braze.bridge2;

import com.braze.Braze;
import com.braze.events.d_2;

import kotlin.jvm.functions.Function0;

public final class BrazeClassCall implements Function0 {
    public final int id;
    public final Class type;

    /**
     * Here the id is the first constructor argument, before the Class.
     */
    public BrazeClassCall(int i, Class cls) {
        this.id = i;
        this.type = cls;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Braze.m(this.type);
            case 1:
                return Braze.ai(this.type);
            case 2:
                return d_2.d(this.type);
            case 3:
                return d_2.b(this.type);
            default:
                return d_2.c(this.type);
        }
    }
}
