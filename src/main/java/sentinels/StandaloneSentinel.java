/*
 * Extends EB directly and keeps one shared instance built with 23, like IndependentSentinel.
 */
package sentinels;

import com.google.android.gms.internal.measurement.EB;

public final class StandaloneSentinel extends EB {
    public static final StandaloneSentinel instance = new StandaloneSentinel(23);

    public StandaloneSentinel(int i2) {
        super(i2);
    }
}
