package callbacks;

import kotlin.Function;

/**
 * A function that takes three arguments.
 */
@FunctionalInterface
public interface Function32 extends Function<Object> {
    /**
     * Invokes the function with the specified arguments.
     */
    public Object merge3(Object p1, Object p2, Object p3);
}
