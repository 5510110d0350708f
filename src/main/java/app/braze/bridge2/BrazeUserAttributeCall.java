/*
 * Defers a call on a string key and an arbitrary value. Ids 0 and 1 call BrazeUser.i and
 * BrazeUser.k; id 2 calls h0_2.b, and every other id calls h0_2.d.
 */
package app.braze.bridge2;

import com.braze.BrazeUser;
import com.braze.storage.h0_2;

import kotlin.jvm.functions.Function0;

public final class BrazeUserAttributeCall implements Function0 {
    public final int id;
    public final String key;
    public final Object value;

    public BrazeUserAttributeCall(int i, String str, Object obj) {
        this.id = i;
        this.key = str;
        this.value = obj;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // The BrazeUser calls take the value before the key, while the h0_2 calls take the
                // key first.
                return BrazeUser.i(this.value, this.key);
            case 1:
                return BrazeUser.k(this.value, this.key);
            case 2:
                return h0_2.b(this.key, this.value);
            default:
                return h0_2.d(this.key, this.value);
        }
    }
}
