/*
 * Picks how to iterate by kind. Kind 0 builds a BuilderIterator whose nextStep is a coroutine made
 * from the stored Function2, and kind 1 hands back the stored iterator. Kind 2 gives a
 * SingleIterator over the stored object, and any other kind a MultiIterator over a ViewGroup's
 * children.
 */
package app.sequences;

import android.view.ViewGroup;

import java.util.Iterator;

import callbacks.Function2;

import collections.CollectionUtils;

public final class SwitchIterable implements Traversable {
    public final int kind;
    public final Object source;

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0: {
                var transform = (Function2) this.source;
                var m = new BuilderIterator();
                m.nextStep = CollectionUtils.createCoroutine(m, m, transform);
                return m;
            }
            case 1:
                // The same iterator object comes back on every call, so a second pass resumes
                // where the first stopped.
                return (Iterator) this.source;
            case 2: {
                return new SingleIterator(0, this.source);
            }
            default: {
                var vg = (ViewGroup) this.source;
                return new MultiIterator(7, vg);
            }
        }
    }

    public SwitchIterable(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }
}
