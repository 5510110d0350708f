package callbacks;

import kotlin.Function;

/**
 * A function that takes one argument.
 */
@FunctionalInterface
public interface Function1 extends Function<Object> {
    /**
     * Invokes the function with the specified argument.
     */
    public Object invoke(Object p1);
}
