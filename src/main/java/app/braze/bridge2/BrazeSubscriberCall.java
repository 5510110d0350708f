/*
 * Defers a Braze call on an event Class, an IEventSubscriber and a boolean. Id 0 calls Braze.ap
 * and any other id calls Braze.ba, both with the same argument order.
 */
package app.braze.bridge2;

import com.braze.Braze;
import com.braze.events.IEventSubscriber;

import kotlin.jvm.functions.Function0;

public final class BrazeSubscriberCall implements Function0 {
    public final int id;
    public final boolean flag;
    public final IEventSubscriber subscriber;
    public final Class type;

    /**
     * The id is the last constructor argument, after the flag.
     */
    public BrazeSubscriberCall(Class cls, IEventSubscriber iEventSubscriber, boolean z, int i) {
        this.id = i;
        this.type = cls;
        this.subscriber = iEventSubscriber;
        this.flag = z;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Braze.ap(this.type, this.subscriber, this.flag);
            default:
                return Braze.ba(this.type, this.subscriber, this.flag);
        }
    }
}
