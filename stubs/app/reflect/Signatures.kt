// Stand-ins for kotlin-reflect's internal JvmPropertySignature kinds and RuntimeTypeMapper, as the
// app's copy of its caller factory names them: only the members that copy reads.
package app.reflect

import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.JvmPropertySignature
import kotlin.reflect.jvm.internal.impl.name.FqName

class KotlinPropertySignature(val nameResolver: NameResolver, val proto: JvmPropertySignature)

class JavaFieldSignature(val field: Field)

class JavaMethodPropertySignature(val getter: Method, val setter: Method?)

class MappedPropertySignature(val getter: Accessor, val setter: Accessor?) {
    class Accessor(val signature: MethodSignature)

    class MethodSignature(val name: String, val desc: String)
}

object SignatureMapper {
    /** kotlin-reflect's own mapper is internal to it; this build carries none. */
    @JvmStatic
    fun mapPropertySignature(descriptor: PropertyDescriptor): Any =
        throw KotlinReflectionInternalError("No JVM signature mapper for property $descriptor")
}

object JvmNames {
    @JvmField
    val JVM_STATIC = FqName("kotlin.jvm.JvmStatic")
}
