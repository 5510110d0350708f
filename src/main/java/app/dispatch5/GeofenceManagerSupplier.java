/*
 * Puts off a call on a BrazeGeofenceManager: invoke hands the stored manager to the static n
 * method for selector 0 and to the static a method otherwise, returning the result.
 */
package app.dispatch5;

import com.braze.managers.BrazeGeofenceManager;

public final class GeofenceManagerSupplier implements callbacks.A {
    public final int $selector;
    public final BrazeGeofenceManager manager;

    public GeofenceManagerSupplier(BrazeGeofenceManager brazeGeofenceManager, int i) {
        this.$selector = i;
        this.manager = brazeGeofenceManager;
    }

    @Override
    public final Object invoke() {
        // The selector is final, so an instance always takes the same branch; for example,
        // selector 2 falls to default.
        switch (this.$selector) {
            case 0:
                return BrazeGeofenceManager.n(this.manager);
            default:
                return BrazeGeofenceManager.a(this.manager);
        }
    }
}
