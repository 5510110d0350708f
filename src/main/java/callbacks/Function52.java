package callbacks;

import runtime.FunctionDelegate;

/**
 * A function that takes five arguments.
 */
@FunctionalInterface
public interface Function52 extends FunctionDelegate {
    /**
     * Invokes the function with the specified arguments.
     */
    public Object merge5(Object p1, Object p2, Object p3, Object p4, Object p5);
}
