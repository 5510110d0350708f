/*
 * Defers a call on a name and an int amount. Id 0 calls BrazeUser.ag with the amount first; any
 * other id calls a_2.b with the name first.
 */
package app.braze.bridge2;

import com.braze.BrazeUser;
import com.braze.models.outgoing.event.a_2;

import kotlin.jvm.functions.Function0;

public final class BrazeUserEventCall implements Function0 {
    public final int id;
    public final String name;
    public final int amount;

    /**
     * The second int is the id and the first is the amount. Both are plain ints, so a swap goes
     * unnoticed by the type system.
     */
    public BrazeUserEventCall(String str, int i, int i2) {
        this.id = i2;
        this.name = str;
        this.amount = i;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return BrazeUser.ag(this.amount, this.name);
            default:
                return a_2.b(this.name, this.amount);
        }
    }
}
