/*
 * Supplies a value lazily from a stored list. Kind 0 resolves the TypeReference at index 0, and
 * any other kind passes the whole list to BrazeGeofenceManager.c.
 */
package app.serial;

import com.braze.managers.BrazeGeofenceManager;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import reflection.TypeReference;

public final class GeofenceSupplier implements Function0 {
    public final int kind;
    public final ArrayList geofences;

    public GeofenceSupplier(int i, ArrayList arrayList) {
        kind = i;
        geofences = arrayList;
    }

    @Override
    public final Object invoke() {
        TypeReference x;
        switch (kind) {
            // The list must hold at least one element, and that element must be a TypeReference.
            // An empty list throws IndexOutOfBoundsException.
            case 0 -> x = (TypeReference) geofences.get(0);
            default -> {
                return BrazeGeofenceManager.c(geofences);
            }
        }
        return x.resolve();
    }
}
