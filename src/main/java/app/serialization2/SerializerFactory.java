/*
 * Declares a factory that builds a KSerializer from the serializers of a type's arguments.
 */
package app.serialization2;

import java.util.List;

import kotlinx.serialization.KSerializer;

public abstract class SerializerFactory {
    public abstract KSerializer<?> createSerializer(List<? extends KSerializer<?>> typeArguments);
}
