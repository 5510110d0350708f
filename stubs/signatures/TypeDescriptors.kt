// Stand-in for kotlin-reflect's JVM descriptor of a class (L...;).
package signatures

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils

object TypeDescriptors {
    fun descriptorOf(declaration: ClassifierDescriptor): String =
        "L" + DescriptorUtils.getFqNameSafe(declaration).asString().replace('.', '/') + ";"
}
