/*
 * Defers a call on an event name and BrazeProperties. Id 0 calls Braze.b, id 1 calls Braze.dc, and
 * any other id calls a_2.b, each with the name first and the properties second.
 */
package app.braze.bridge2;

import com.braze.Braze;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.models.outgoing.event.a_2;

import kotlin.jvm.functions.Function0;

public final class BrazePropertiesCall implements Function0 {
    public final int id;
    public final String name;
    public final BrazeProperties properties;

    /**
     * The id is the last constructor argument.
     */
    public BrazePropertiesCall(String str, BrazeProperties brazeProperties, int i) {
        this.id = i;
        this.name = str;
        this.properties = brazeProperties;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Braze.b(this.name, this.properties);
            case 1:
                return Braze.dc(this.name, this.properties);
            default:
                return a_2.b(this.name, this.properties);
        }
    }
}
