package callbacks;

import runtime.FunctionDelegate;

/**
 * A function that takes one argument.
 */
@FunctionalInterface
public interface Function1 extends FunctionDelegate {
    /**
     * Invokes the function with the specified argument.
     */
    public Object invoke(Object p1);
}
