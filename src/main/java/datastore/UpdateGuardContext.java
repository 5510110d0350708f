/*
 * Coroutine context element that records which DataStore an enclosing update belongs to. Elements
 * link to a parent, forming a chain from the innermost to the outermost update. checkNestedUpdate
 * walks that chain and throws if any link holds the same DataStore instance. The context methods
 * use the default single-element behavior, keyed by ContextKey.KEY.
 */
package datastore;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class UpdateGuardContext implements CoroutineContext.Element {
    public final androidx.datastore.core.D dataStore;
    /**
     * Enclosing guard, or null at the outermost level. checkNestedUpdate follows these links
     * recursively.
     */
    public final UpdateGuardContext parent;

    public UpdateGuardContext(UpdateGuardContext updateGuardContext, androidx.datastore.core.D dataStore) {
        this.parent = updateGuardContext;
        this.dataStore = dataStore;
    }


    public final void checkNestedUpdate(androidx.datastore.core.D dataStore) {
        // The comparison is by reference, so only the identical instance counts as a nested update
        // on the same store.
        if (this.dataStore == dataStore) {
            throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
        }
        UpdateGuardContext updateGuardContext = this.parent;
        if (updateGuardContext != null) {
            // For example, take an inner guard for store Y whose parent holds store X. Checking X
            // fails at the inner link, recurses to the parent, and throws there.
            updateGuardContext.checkNestedUpdate(dataStore);
        }
    }

    @Override
    public final Object fold(Object acc, Function2 operation) {
        // As a single element, fold applies the operation exactly once, with this element and the
        // accumulator.
        return operation.invoke(acc, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return ContextKey.KEY;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
