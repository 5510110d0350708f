// Stand-in for kotlinx.serialization's internal nullable-serializer helper (a renamed library
// internal), built on the public builtins.
package app.serialization.builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object NullableSerializers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun nullable(serializer: KSerializer<*>): KSerializer<Any?> = (serializer as KSerializer<Any>).nullable
}
