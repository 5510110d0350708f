/*
 * Implements DisposableProvider with a getScope that always returns null instead of an
 * Interceptor.
 */
package apifactory;

import okhttp3.Interceptor;

import app.store.DisposableProvider;

public final class NullValueSupplier implements DisposableProvider {
    @Override // app.store.DisposableProvider
    public final Interceptor getScope() {
        return null;
    }
}
