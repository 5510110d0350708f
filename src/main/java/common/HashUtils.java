package common;

import android.os.Bundle;

/**
 * Helpers of the generated navigation argument classes: the bundle lookup and the toString text.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /**
     * True when the bundle holds key; the bundle first gets the class loader of the arguments class,
     * so parcelled values of the app's classes can be read from it.
     */
    public static boolean containsKey(Bundle bundle, String name, Class<?> argsClass, String key) {
        if (bundle == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    /** The text of one value between its prefix and suffix, as data classes print it. */
    public static String describe(String prefix, String suffix, boolean value) {
        return prefix + value + suffix;
    }
}
