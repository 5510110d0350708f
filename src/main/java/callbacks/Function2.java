package callbacks;

import kotlin.Function;

/**
 * A function that takes two arguments.
 */
@FunctionalInterface
public interface Function2 extends Function<Object> {
    /**
     * Invokes the function with the specified arguments.
     */
    public Object invoke(Object p1, Object p2);
}
