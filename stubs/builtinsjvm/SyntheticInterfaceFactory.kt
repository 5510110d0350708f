// Stand-in for kotlin-reflect's JvmBuiltInsCustomizer mock-interface factory: its module, container factory and the interface's name/id.
package builtinsjvm

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class SyntheticInterfaceFactory(val module: ModuleDescriptor, val containerFactory: (Any?) -> Any?) {
    companion object {
        val INTERFACE_NAME: Name = Name.identifier("Serializable")
        val INTERFACE_CLASS_ID: ClassId = ClassId(FqName("java.io"), INTERFACE_NAME)
    }
}
