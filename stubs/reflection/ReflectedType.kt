// Stand-in for kotlin-reflect's KTypeImpl (a KType over a descriptor type); only what DispatchLambda's type-argument branch reads.
package reflection

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ReflectedType(val type: KotlinType, val computeJavaType: (() -> Any?)?)
