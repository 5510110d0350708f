/*
 * Holds one shared SerializerRegistry, built once when the class loads from five
 * kotlin.collections.A.at() results and a false flag.
 */
package app.serialization2;

import registry.SerializerRegistry;

public abstract class SerializationDefaults {
    public static final SerializerRegistry EMPTY_DEFAULTS = new SerializerRegistry(kotlin.collections.A.at(), kotlin.collections.A.at(), kotlin.collections.A.at(),
            kotlin.collections.A.at(), kotlin.collections.A.at(), false);
}
