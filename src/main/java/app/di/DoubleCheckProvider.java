/*
 * Wraps a ProviderSource so its value is cached after the first call to get and then shared. It
 * uses double-checked locking on volatile fields, with UNSET as the not-yet-created sentinel.
 */
package app.di;

import providers.ValueProvider;

public final class DoubleCheckProvider implements ValueProvider {

    public static final Object UNSET = new Object();

    public volatile ProviderSource factory;
    public volatile Object instance;

    public static ValueProvider of(ProviderSource factory) {
        if ((Object) factory instanceof DoubleCheckProvider) {
            return factory;
        }
        DoubleCheckProvider dc = new DoubleCheckProvider();
        dc.instance = UNSET;
        dc.factory = factory;
        return dc;
    }

    @Override
    public Object get() {
        // Reading the volatile field once into a local lets the fast path skip locking once the
        // value is cached. A factory that returns null still caches null, because null differs
        // from UNSET.
        Object localInstance = instance;
        if (localInstance == UNSET) {
            synchronized (this) {
                localInstance = instance;
                if (localInstance == UNSET) {
                    localInstance = factory.get();
                    // The lock is reentrant, so a factory that calls back into get on the same
                    // thread can set instance first. If that call returns the same object it is
                    // accepted; a different object throws.
                    Object currentInstance = instance;
                    // have we been set recursively?
                    if (currentInstance != UNSET && currentInstance != localInstance) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentInstance
                                        + " & "
                                        + localInstance
                                        + ". This is likely due to a circular dependency.");
                    }
                    instance = localInstance;
                    // the factory is no longer needed once the instance is cached
                    factory = null;
                }
            }
        }
        return localInstance;
    }
}
