package callbacks;

import runtime.FunctionDelegate;

/**
 * A function that takes zero arguments.
 */
@FunctionalInterface
public interface Function0 extends FunctionDelegate {
    /**
     * Invokes the function.
     */
    public Object invoke();
}
