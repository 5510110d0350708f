package callbacks;

import kotlin.Function;

/**
 * A function that takes four arguments.
 */
@FunctionalInterface
public interface Function42 extends Function<Object> {
    /**
     * Invokes the function with the specified arguments.
     */
    public Object invoke(Object p1, Object p2, Object p3, Object p4);
}
