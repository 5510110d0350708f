/*
 * Weakly references a ResponseData while holding its tag strongly, so the tag outlives collection.
 */
package app.network.call;

import java.lang.ref.WeakReference;

public final class TaggedWeakRef extends WeakReference<ResponseData> {
    public final Object tag;

    public TaggedWeakRef(ResponseData referent, Object tag) {
        super(referent);
        this.tag = tag;
    }
}
