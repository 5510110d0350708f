/*
 * Stores an untyped argument and, on invoke, casts it to the type the chosen static method takes
 * before calling it. The types are a Set, DeviceKey, o_2, b_2, e0_2, Map.Entry, File array, File,
 * or a triggers g or h action. Selectors 0 to 9 are explicit; any other value treats the argument
 * as a JSONArray for c_2.b.
 */
package app.dispatch5;

import com.braze.enums.DeviceKey;
import com.braze.managers.z_2;
import com.braze.models.o_2;
import com.braze.models.outgoing.event.a_2;
import com.braze.models.outgoing.g;
import com.braze.requests.b_2;
import com.braze.storage.e0_2;
import com.braze.storage.t_2;
import com.braze.triggers.actions.h;
import com.braze.triggers.managers.f_2;
import com.braze.triggers.utils.c_2;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public final class ObjectArgSupplier2 implements callbacks.A {
    public final Object $arg;
    public final int $selector;

    public ObjectArgSupplier2(int i, Object obj) {
        this.$selector = i;
        this.$arg = obj;
    }

    @Override
    public final Object invoke() {
        // Each selector must be paired with an argument of the matching class, or invoke throws
        // ClassCastException at call time rather than at construction; a null argument passes
        // every cast.
        switch (this.$selector) {
            case 0:
                return z_2.a((Set) this.$arg);
            case 1:
                return g.a((DeviceKey) this.$arg);
            case 2:
                return a_2.b((o_2) this.$arg);
            case 3:
                return b_2.c((b_2) this.$arg);
            case 4:
                return e0_2.a((e0_2) this.$arg);
            case 5:
                return t_2.a((Map.Entry) this.$arg);
            case 6:
                // triggers.managers.a_2 is written in full because a_2 already refers to the
                // imported outgoing event class.
                return com.braze.triggers.managers.a_2.a((File[]) this.$arg);
            case 7:
                return com.braze.triggers.managers.a_2.b((File) this.$arg);
            case 8:
                // The actions g is written in full because g is bound to the imported outgoing g.
                return f_2.a((com.braze.triggers.actions.g) this.$arg);
            case 9:
                return f_2.e((h) this.$arg);
            default:
                return c_2.b((JSONArray) this.$arg);
        }
    }
}
