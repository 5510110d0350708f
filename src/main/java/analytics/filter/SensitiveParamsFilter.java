/*
 * Removes every key in the static sensitiveKeys set from a parameter Bundle, in place, while
 * enabled is true. Both start out empty and false, so nothing is removed until they are assigned.
 */
package analytics.filter;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Iterator;

import app.guard.ClassLoadGuard;

public final class SensitiveParamsFilter {
    public static boolean enabled;
    public static final SensitiveParamsFilter INSTANCE = new SensitiveParamsFilter();
    public static HashSet<String> sensitiveKeys = new HashSet<>();

    public static final void filterParameters(Bundle parameters) {
        if (!ClassLoadGuard.isDisabled(SensitiveParamsFilter.class)) {
            try {
                // A null Bundle or a false flag returns without change. Keys that are not in the
                // Bundle are simply not found by remove.
                if (enabled && parameters != null) {
                    Iterator<String> it = sensitiveKeys.iterator();
                    while (it.hasNext()) {
                        parameters.remove(it.next());
                    }
                }
            } catch (Throwable throwable) {
                ClassLoadGuard.handleThrowable(SensitiveParamsFilter.class, throwable);
            }
        }
    }
}
