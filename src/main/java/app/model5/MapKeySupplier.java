/*
 * Combines a member table's map keys with a scope's names through SetUtils.plus. Kind 0 uses the
 * primary map and names, and any other kind uses the secondary ones. Each invoke recomputes the
 * result.
 */
package app.model5;

import kotlin.jvm.functions.Function0;

import sets.SetUtils;

public final class MapKeySupplier implements Function0 {
    public final int kind;
    public final MemberTable table;
    public final MemberScope scope;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SetUtils.plus(this.table.primaryMap.keySet(), this.scope.getPrimaryNames());
            default:
                return SetUtils.plus(this.table.secondaryMap.keySet(), this.scope.getSecondaryNames());
        }
    }

    public MapKeySupplier(MemberTable table, MemberScope scope, int kind) {
        this.kind = kind;
        this.table = table;
        this.scope = scope;
    }
}
