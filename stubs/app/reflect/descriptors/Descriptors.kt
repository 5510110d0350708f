// Stand-ins for kotlin-reflect's internal descriptor helpers (DescriptorUtils, inline-class
// utilities, TypeUtils, JvmProtoBufUtil, the deserialized property descriptor, the visibilities),
// as the app's copy of its caller factory names them: delegate to the library's public classes.
package app.reflect.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils

object ClassKindSupport {
    @JvmStatic
    fun isClassLike(descriptor: DeclarationDescriptor): Boolean = DescriptorUtils.isCompanionObject(descriptor)

    @JvmStatic
    fun isKind(descriptor: DeclarationDescriptor?, kind: ClassKind): Boolean = (descriptor as? ClassDescriptor)?.kind == kind
}

object InlineClassSupport {
    @JvmStatic
    fun isInline(descriptor: DeclarationDescriptor): Boolean =
        (descriptor.containingDeclaration as? ClassDescriptor)?.let { it.isInline || it.isValue } == true
}
