package app.store;

import app.support.Interceptor;

/**
 * Exposes an Interceptor scope through getScope and declares nothing else.
 */
public interface DisposableProvider {
    Interceptor getScope();
}
