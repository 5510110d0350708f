// Stand-in for kotlin-reflect's internal KPropertyImpl.Accessor (a property's getter or setter as
// the reflection library models it), as the app's copy of its caller factory names it: only the
// members that copy reads.
package app.reflect

import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

abstract class PropertyImpl {
    abstract fun data(): Property

    abstract fun descriptor(): CallableMemberDescriptor

    /** A bound reference carries its receiver. */
    fun isBound(): Boolean = data().rawBoundReceiver != null

    /** The property the accessor belongs to (kotlin-reflect's KPropertyImpl). */
    abstract class Property {
        abstract val signature: String
        abstract val container: Container
        abstract val javaField: Lazy<Field?>
        abstract val rawBoundReceiver: Any?

        abstract fun descriptor(): PropertyDescriptor
    }

    /** The declaring container (kotlin-reflect's KDeclarationContainerImpl): finds a method by JVM name and descriptor. */
    interface Container {
        fun x(name: String, desc: String): Method?
    }
}
