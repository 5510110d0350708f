/*
 * Holds a static enabled flag and a static key set, which are false and empty until assigned.
 */
package analytics.filter;

import java.util.HashSet;

public final class SensitiveParamsHolder {
    public static boolean enabled;
    public static final SensitiveParamsHolder INSTANCE = new SensitiveParamsHolder();
    public static HashSet<String> keys = new HashSet<>();
}
