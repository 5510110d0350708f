/*
 * Holds one Java element; its text form is the wrapper's full class name, a colon and the element.
 */
package app.reflect.descriptor

import app.reflect.declaration.JavaDescriptor
import reflect.annotations.JavaElement

// Descriptor that wraps a Java element.
class JavaElementWrapper(val javaElement: JavaElement) : JavaDescriptor {
    override fun toString(): String {
        return "${JavaElementWrapper::class.java.name}: $javaElement"
    }
}
