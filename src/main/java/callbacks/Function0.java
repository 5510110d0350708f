package callbacks;

import kotlin.Function;

/**
 * A function that takes zero arguments.
 */
@FunctionalInterface
public interface Function0 extends Function<Object> {
    /**
     * Invokes the function.
     */
    public Object invoke();
}
