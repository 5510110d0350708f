/*
 * Base for loaders that carry a name resolver, a type table and source info. Subclasses supply a
 * debug name, and toString prefixes it with the concrete class's simple name and a colon.
 */
package protobuf;

import descriptors.SourceInfo;

import metadata.NameResolver;
import metadata.TypeTable;

import names.QualifiedName;

public abstract class AbstractLoader {
    public final NameResolver nameResolver;
    public final TypeTable typeTable;
    public final SourceInfo clazz;

    public AbstractLoader(NameResolver nameResolver, TypeTable typeTable, SourceInfo clazz) {
        this.nameResolver = nameResolver;
        this.typeTable = typeTable;
        this.clazz = clazz;
    }

    public abstract QualifiedName debugName();

    @Override
    public final String toString() {
        return getClass().getSimpleName() + ": " + debugName();
    }
}
