/*
 * Zero-argument callback that holds only a kind and returns the result of one no-argument call
 * into Braze classes. Kinds 0 to 5 use the events a_2, and 6 to 10 use events d_2, the dispatch
 * manager and images d_2. Kinds 11 to 26 use BrazeGeofenceManager and its Companion, and 27 upward
 * use the managers a0_2. Each instance always makes the same call, since kind never changes after
 * construction.
 */
package braze;

import com.braze.events.a_2;
import com.braze.events.d_2;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.a0_2;

import kotlin.jvm.functions.Function0;

public final class BrazeStaticSupplier implements Function0 {
    public final int kind;

    public BrazeStaticSupplier(int i) {
        this.kind = i;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return a_2.g();
            case 1:
                return a_2.h();
            case 2:
                return a_2.i();
            case 3:
                return a_2.j();
            case 4:
                return a_2.k();
            case 5:
                return a_2.l();
            case 6:
                // Kind 6 calls the static b of the events d_2, not the images d_2 used by kinds 8
                // to 10.
                return d_2.b();
            case 7:
                return com.braze.events.internal.dispatchmanager.a_2.a();
            case 8:
                return com.braze.images.d_2.a();
            case 9:
                return com.braze.images.d_2.b();
            case 10:
                return com.braze.images.d_2.c();
            // Kinds 11 through 21 call static members of BrazeGeofenceManager directly.
            case 11:
                return BrazeGeofenceManager.k();
            case 12:
                return BrazeGeofenceManager.b();
            case 13:
                return BrazeGeofenceManager.v();
            case 14:
                return BrazeGeofenceManager.t();
            case 15:
                return BrazeGeofenceManager.w();
            case 16:
                return BrazeGeofenceManager.f();
            case 17:
                return BrazeGeofenceManager.h();
            case 18:
                return BrazeGeofenceManager.g();
            case 19:
                return BrazeGeofenceManager.i();
            case 20:
                return BrazeGeofenceManager.u();
            case 21:
                return BrazeGeofenceManager.o();
            case 22:
                return ((BrazeGeofenceManager.Companion) null).h();
            case 23:
                return ((BrazeGeofenceManager.Companion) null).a();
            case 24:
                return ((BrazeGeofenceManager.Companion) null).b();
            case 25:
                return ((BrazeGeofenceManager.Companion) null).c();
            case 26:
                return ((BrazeGeofenceManager.Companion) null).f();
            case 27:
                return a0_2.i();
            case 28:
                return a0_2.e();
            // Kind 29 and any value above 28 or below 0 call a0_2.d.
            default:
                return a0_2.d();
        }
    }
}
