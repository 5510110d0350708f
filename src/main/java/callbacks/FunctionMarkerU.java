package callbacks;

import runtime.FunctionDelegate;

/**
 * Declares nothing beyond FunctionDelegate, so it adds no call signature.
 */
public interface FunctionMarkerU extends FunctionDelegate {
}
