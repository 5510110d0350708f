/*
 * Builds a lookup table indexed by Storage.Constants ordinal; only ordinal 4 maps to 1, every
 * other entry stays 0.
 */
package app.analytics;

import com.segment.analytics.kotlin.core.Storage.Constants;

public abstract class StorageConstantsSwitchMap {
    public static final int[] $SwitchMap$com$segment$analytics$kotlin$core$Storage$Constants;

    static {
        // The array has one slot per constant, so at least five constants are needed for index 4.
        int[] map = new int[Constants.values().length];
        try {
            map[4] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$segment$analytics$kotlin$core$Storage$Constants = map;
    }
}
