/*
 * Singleton coroutine context key returned by UpdateGuardContext as its key.
 */
package datastore;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key<UpdateGuardContext> {
    public static final ContextKey KEY = new ContextKey();
}
