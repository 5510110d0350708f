/*
 * ValueList that keeps its X type in a public field and also wraps that type in a TypeProvider for
 * the superclass.
 */
package app.value;

import app.types.TypeProvider;

import java.util.List;

public final class TypedList extends ValueList {
    public final app.kotlin.types.X type;

    public TypedList(List<Value> value, app.kotlin.types.X type) {
        super(value, new TypeProvider(3, type));
        this.type = type;
    }
}
