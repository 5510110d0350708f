// Stand-in for kotlin-reflect's toJavaClass: the Java class of a class descriptor, loaded by its name.
package reflectcore

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils

object ClassMapper {
    fun javaClassOf(declaration: ClassDescriptor): Class<*>? =
        runCatching { Class.forName(DescriptorUtils.getFqNameSafe(declaration).asString()) }.getOrNull()
}
