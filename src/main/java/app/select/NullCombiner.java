/*
 * Shared three-argument Function32 whose merge3 ignores all its inputs and always returns null.
 */
package app.select;

import callbacks.Function32;

public final class NullCombiner implements Function32 {
    public static final NullCombiner INSTANCE = new NullCombiner();

    @Override
    public final Object merge3(Object first, Object second, Object third) {
        return null;
    }
}
