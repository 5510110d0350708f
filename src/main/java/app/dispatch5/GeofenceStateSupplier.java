/*
 * Puts off a call on a BrazeGeofenceManager: invoke passes the stored manager to the static p
 * method for selector 0 and to r for any other selector, returning what it gives back.
 */
package app.dispatch5;

import com.braze.managers.BrazeGeofenceManager;

public final class GeofenceStateSupplier implements callbacks.A {
    public final int $selector;
    public final BrazeGeofenceManager manager;

    public GeofenceStateSupplier(BrazeGeofenceManager brazeGeofenceManager, int i) {
        this.$selector = i;
        this.manager = brazeGeofenceManager;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched, so 1, 5 or -1 all reach r.
        switch (this.$selector) {
            case 0:
                return BrazeGeofenceManager.p(this.manager);
            default:
                return BrazeGeofenceManager.r(this.manager);
        }
    }
}
