package callbacks;

import runtime.FunctionDelegate;

/**
 * A function that takes two arguments.
 */
@FunctionalInterface
public interface Function2 extends FunctionDelegate {
    /**
     * Invokes the function with the specified arguments.
     */
    public Object invoke(Object p1, Object p2);
}
