/*
 * Declares one accessor, getScope, which returns an OkHttp Interceptor.
 */
package app.store;

import okhttp3.Interceptor;

public interface DisposableProvider {
    Interceptor getScope();
}
