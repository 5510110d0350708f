// Stand-in for kotlin-reflect's TypeUtils nullability check, as the app's copy of its caller
// factory names it.
package app.reflect.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

object KotlinTypes {
    @JvmStatic
    fun isNullableType(type: KotlinType): Boolean = TypeUtils.isNullableType(type)
}
