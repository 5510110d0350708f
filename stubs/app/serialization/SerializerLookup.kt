// Stand-in for kotlinx.serialization's internal serializer lookup (a renamed library internal),
// built on the library's public API: serializers of type arguments, and the serializer of a
// generic class for them.
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass
import kotlin.reflect.KType

object SerializerLookup {
    @JvmStatic
    fun serializersForTypes(module: SerializersModule, types: List<*>, failOnMissing: Boolean): List<KSerializer<Any?>>? =
        types.map { type ->
            if (failOnMissing) module.serializer(type as KType) else module.serializerOrNull(type as KType) ?: return null
        }

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @JvmStatic
    fun parametrizedSerializerOrNull(clazz: KClass<*>, serializers: List<KSerializer<Any?>>, elementClassifier: () -> Any?): KSerializer<Any?>? =
        runCatching { EmptySerializersModule().serializer(clazz, serializers, false) }.getOrNull()
}
