/*
 * Implements both contributor interfaces with a filter that adds nothing: functions, constructors,
 * nested classes and supertypes come back empty for any class. Its only behavior is shouldInclude,
 * picked by the integer kind given at construction. The three shared companion instances cover
 * kinds 0, 1 and 2.
 */
package app.scope

import app.descriptor.ClassDescriptor
import app.model5.NoOp
import app.naming.Name

class ClassDescriptorFilter(private val kind: Int) : ScopeContributor, DescriptorContributor {

    override fun getFunctionsFor(name: Name, classDescriptor: ClassDescriptor): Collection<Any> = emptyList()
    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<Any> = emptyList()
    override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<Any> = emptyList()
    override fun shouldInclude(classDescriptor: ClassDescriptor, descriptor: NoOp): Boolean {
        // Kind 1 accepts everything; the other kinds drop descriptors carrying the excluded annotation
        return when (kind) {
            1 -> true
            else -> !descriptor.annotations.hasAnnotation(FilterAnnotations.EXCLUDED_ANNOTATION)
        }
    }
    override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<Any> = emptyList()

    companion object {
        @JvmField
        val DEFAULT_FILTER = ClassDescriptorFilter(0)
        @JvmField
        val ACCEPT_ALL = ClassDescriptorFilter(1)
        @JvmField
        val NO_SUPERTYPES = ClassDescriptorFilter(2)
    }
}
