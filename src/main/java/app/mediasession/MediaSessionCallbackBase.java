/*
 * Abstract base over B that also implements TemporalDateBuilder; both constructors pass 0 to the
 * super constructor, so the int argument is ignored.
 */
package app.mediasession;

import android.support.v4.media.session.B;

import app.time2.TemporalDateBuilder;

public abstract class MediaSessionCallbackBase
extends B
implements TemporalDateBuilder {
    public MediaSessionCallbackBase() {
        super(0);
    }

    public MediaSessionCallbackBase(int n) {
        super(0);
    }
}
