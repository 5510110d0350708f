// Stand-in for kotlin-reflect's KFunctionImpl: the container it is looked up in and its JVM signature.
package reflectcore

import kotlin.reflect.jvm.internal.impl.name.Name

class ReflectedFunction(val container: Container, val signature: String) {
    /** KDeclarationContainerImpl: the constructors and the functions of a name. */
    interface Container {
        val constructorDescriptors: Collection<Any?>
        fun getFunctions(name: Name): Collection<Any?>
    }
}
