package utils;

import android.os.Bundle;

/**
 * Helpers of the generated navigation-argument and data classes: bundle key checks, hash steps
 * and toString pieces.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /**
     * Sets the args class's class loader on the bundle (so Parcelable values can be read) and
     * tells whether the key is present. name is the bundle's name in the caller.
     */
    public static boolean hasArgument(Bundle bundle, String name, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static boolean containsKey(Bundle bundle, String name, Class<?> argsClass, String key) {
        return hasArgument(bundle, name, argsClass, key);
    }

    public static boolean checkContainsKey(Bundle bundle, String name, Class<?> argsClass, String key) {
        return hasArgument(bundle, name, argsClass, key);
    }

    /** One hash step: (hash + value's hash) * multiplier. */
    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int combineHash(int hash, int multiplier, boolean value) {
        return combine(hash, multiplier, value);
    }

    /** prefix + value + suffix. */
    public static String concat(String prefix, String suffix, boolean value) {
        return prefix + value + suffix;
    }
}
