/*
 * Error handler that fails fast: each reported problem becomes an IllegalStateException instead of
 * being collected. It also wraps descriptor markers as JavaElementWrapper.
 */
package app.reflect.descriptor

import app.kotlin.descriptor.DescriptorMarker
import app.reflect.declaration.ClassDescriptor
import app.reflect.declaration.Declaration
import protobuf.ErrorHandler
import reflect.annotations.JavaElement

class HierarchyErrorHandler : ErrorHandler {
    companion object {
        /**
         * Both shared instances are the same class with no state, so they behave identically.
         */
        @JvmField
        val errorReporter: HierarchyErrorHandler = HierarchyErrorHandler()

        @JvmField
        val elementFactory: HierarchyErrorHandler = HierarchyErrorHandler()
    }

    override fun reportCannotInferVisibility(descriptor: Declaration) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    override fun reportIncompleteHierarchy(original: ClassDescriptor, unresolved: ArrayList<*>) {
        throw IllegalStateException("Incomplete hierarchy for class ${original.name}, unresolved classes $unresolved")
    }

    fun wrapJavaElement(javaElement: DescriptorMarker): JavaElementWrapper {
        // A marker that is not a JavaElement throws ClassCastException here.
        return JavaElementWrapper(javaElement as JavaElement)
    }
}
