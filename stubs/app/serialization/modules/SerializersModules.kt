// Stand-in for kotlinx.serialization's internal default module holder (a renamed library
// internal): the empty module.
package app.serialization.modules

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

object SerializersModules {
    @JvmField
    val DEFAULT: SerializersModule = EmptySerializersModule()
}
