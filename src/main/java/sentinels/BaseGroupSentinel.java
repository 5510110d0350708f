/*
 * Abstract EB subclass whose constructor only forwards its int; GroupSentinel extends it.
 */
package sentinels;

import com.google.android.gms.internal.measurement.EB;

public abstract class BaseGroupSentinel extends EB {
    public BaseGroupSentinel(int i2) {
        super(i2);
    }
}
