/*
 * Returns the given text unchanged from ellipsize. The constructor only passes its argument to
 * ReceiverValue.
 */
package app.norlalin.ellipsize;

import receivers.ReceiverValue;

public final class NoOpEllipsizer extends ReceiverValue {
    @Override
    public final CharSequence ellipsize(CharSequence sequence) {
        return sequence;
    }

    public NoOpEllipsizer(Object o) {
        super(o);
    }
}
