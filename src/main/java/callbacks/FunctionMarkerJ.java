package callbacks;

import kotlin.Function;

/**
 * Declares nothing beyond kotlin.Function, so it adds no call signature.
 */
public interface FunctionMarkerJ extends Function<Object> {
}
