package callbacks;

import kotlin.Function;

/**
 * A function that takes five arguments.
 */
@FunctionalInterface
public interface Function52 extends Function<Object> {
    /**
     * Invokes the function with the specified arguments.
     */
    public Object merge5(Object p1, Object p2, Object p3, Object p4, Object p5);
}
