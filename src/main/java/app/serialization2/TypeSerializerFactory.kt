/*
 * Adapts a function into a serializer factory. Each call passes the type-argument serializers to
 * the function and returns its result, which may be null.
 */
package app.serialization2

import kotlinx.serialization.KSerializer

class TypeSerializerFactory(val provider: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>?) : SerializerFactory()
{
    override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? {
        return provider(typeArgumentsSerializers)
    }
}
