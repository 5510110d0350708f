/*
 * Abstract EB subclass forwarding its int; SetSentinel is its only shown subclass.
 */
package sentinels;

import com.google.android.gms.internal.measurement.EB;

public abstract class BaseSetSentinel extends EB {
    public BaseSetSentinel(int i2) {
        super(i2);
    }
}
