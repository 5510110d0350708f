// Stand-in for kotlin-reflect's inline-class check of a declaration.
package inlineclasses

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

object InlineClassChecks {
    fun isInlineClass(declaration: Any?): Boolean = (declaration as? ClassDescriptor)?.let { it.isInline || it.isValue } == true
}
