/*
 * Defers a call that takes a name and a JSONObject. Id 0 goes to BrazeUser.b and any other id to
 * a_2.b, both with the name first.
 */
package app.braze.bridge2;

import com.braze.BrazeUser;
import com.braze.models.outgoing.event.a_2;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

public final class BrazeJsonEventCall implements Function0 {
    public final int id;
    public final String name;
    public final JSONObject properties;

    public BrazeJsonEventCall(int i, String str, JSONObject jSONObject) {
        this.id = i;
        this.name = str;
        this.properties = jSONObject;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        // The stored JSONObject reference is passed on, so changes made to it before invoke are
        // what the call sees.
        switch (this.id) {
            case 0:
                return BrazeUser.b(this.name, this.properties);
            default:
                return a_2.b(this.name, this.properties);
        }
    }
}
