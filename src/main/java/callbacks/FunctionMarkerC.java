package callbacks;

import kotlin.Function;

/**
 * Declares nothing beyond FunctionDelegate, so it adds no call signature.
 */
public interface FunctionMarkerC extends Function<Object> {
}
