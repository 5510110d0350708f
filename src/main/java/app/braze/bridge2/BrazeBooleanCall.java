/*
 * Wraps one captured boolean in a deferred SDK call. Id 0 goes to Braze.bj, id 1 to
 * BrazeGeofenceManager.s, and any other id to BrazeGeofenceManager.d.
 */
package app.braze.bridge2;

import com.braze.Braze;
import com.braze.managers.BrazeGeofenceManager;

import kotlin.jvm.functions.Function0;

public final class BrazeBooleanCall implements Function0 {
    public final int id;
    public final boolean flag;

    /**
     * The id comes last in the constructor, after the flag.
     */
    public BrazeBooleanCall(boolean z, int i) {
        this.id = i;
        this.flag = z;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Braze.bj(this.flag);
            case 1:
                return BrazeGeofenceManager.s(this.flag);
            default:
                return BrazeGeofenceManager.d(this.flag);
        }
    }
}
