/*
 * Abstract EB subclass forwarding its int; IntegerSentinel and AlternateIntegerSentinel extend it.
 */
package sentinels;

import com.google.android.gms.internal.measurement.EB;

public abstract class BaseSentinel extends EB {
    public BaseSentinel(int i2) {
        super(i2);
    }
}
