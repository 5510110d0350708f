/*
 * Holds one integer constant, defaultValue, which the static initializer sets to zero.
 */
package app.constants;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AppConstants {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        new ConcurrentHashMap<>();
    }
}
