/*
 * Extends EB directly, with no base class between, and keeps one shared instance built with 23.
 */
package sentinels;

import com.google.android.gms.internal.measurement.EB;

public final class IndependentSentinel extends EB {
    public static final IndependentSentinel instance = new IndependentSentinel(23);

    public IndependentSentinel(int i2) {
        super(i2);
    }
}
