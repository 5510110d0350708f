/*
 * invoke returns the list this supplier was built with. Every kind value gives that same list, not
 * a copy, so a caller's changes show up in it.
 */
package app.model5;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class ListSupplier implements Function0 {
    public final int kind;
    public final ArrayList list;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return this.list;
            case 2:
                return this.list;
            default:
                return this.list;
        }
    }

    public ListSupplier(int kind, ArrayList list) {
        this.kind = kind;
        this.list = list;
    }
}
