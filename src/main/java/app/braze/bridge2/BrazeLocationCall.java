/*
 * Defers a call on a name and two doubles. Id 0 calls BrazeUser.ak and any other id calls a_2.b,
 * passing name, latitude and longitude in that order.
 */
package app.braze.bridge2;

import com.braze.BrazeUser;
import com.braze.models.outgoing.event.a_2;

import kotlin.jvm.functions.Function0;

public final class BrazeLocationCall implements Function0 {
    public final int id;
    public final String name;
    public final double latitude;
    public final double longitude;

    /**
     * Arguments arrive as name, latitude, longitude, id. A swap of the two doubles would not be
     * caught by type checks.
     */
    public BrazeLocationCall(String str, double d, double d2, int i) {
        this.id = i;
        this.name = str;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return BrazeUser.ak(this.name, this.latitude, this.longitude);
            default:
                return a_2.b(this.name, this.latitude, this.longitude);
        }
    }
}
