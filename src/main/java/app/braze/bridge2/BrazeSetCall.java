/*
 * Defers one of two calls whose third input differs in type. The Set constructor fixes id 0 for
 * Braze.x, and the String constructor fixes id 1 for y_2.a; the shared value field holds the
 * matching type.
 */
package app.braze.bridge2;

import com.braze.Braze;
import com.braze.managers.y_2;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class BrazeSetCall implements Function0 {
    public final int id;
    public final boolean flag;
    public final String name;
    public final Object value;

    public BrazeSetCall(String str, Set set, boolean z) {
        this.id = 0;
        this.name = str;
        this.value = set;
        this.flag = z;
    }

    public BrazeSetCall(boolean z, String str, String str2) {
        this.id = 1;
        this.flag = z;
        this.name = str;
        this.value = str2;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // The casts hold because only the matching constructor sets each id. The Set's
                // elements are not checked to be Strings at this point.
                Set<String> valueSet = (Set) this.value;
                boolean z = this.flag;
                return Braze.x(this.name, valueSet, z);
            default:
                String valueStr = (String) this.value;
                return y_2.a(this.flag, this.name, valueStr);
        }
    }
}
