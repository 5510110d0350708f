/*
 * Supplies a value lazily from a stored list, chosen by kind. Kinds 0 and 1 resolve the
 * TypeReference at index 0, kind 2 returns i0_2.a of the list, and any other kind returns e_2.a of
 * it.
 */
package app.serial;

import com.braze.managers.i0_2;
import com.braze.models.outgoing.e_2;

import kotlin.jvm.functions.Function0;

import java.util.List;

import reflection.TypeReference;

public final class ListSupplier implements Function0 {
    public final int kind;
    public final List list;

    public ListSupplier(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        TypeReference x;
        switch (kind) {
            case 0, 1:
                // With kind 0 or 1, an empty list throws IndexOutOfBoundsException, and a first
                // element that is not a TypeReference throws ClassCastException.
                x = (TypeReference) list.get(0);
                break;
            case 2:
                return i0_2.a(list);
            default:
                return e_2.a(list);
        }
        return x.resolve();
    }
}
