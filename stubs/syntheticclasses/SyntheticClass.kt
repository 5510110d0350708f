// Stand-in for kotlin-reflect's ClassDescriptorImpl for a mock interface: its parts, kept as given.
package syntheticclasses

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/**
 * Unlike ClassDescriptorImpl, which builds a type constructor from the supertypes, this only
 * stores them.
 */
class SyntheticClass(
    val container: DeclarationDescriptor,
    val name: Name,
    val modality: Modality,
    val kind: ClassKind,
    val supertypes: List<Any?>,
    val storage: StorageManager
) {
    var memberScope: Any? = null
    var constructors: Set<Any?> = emptySet()
    var primaryConstructor: Any? = null

    fun initialize(scope: Any?, constructors: Set<Any?>, primaryConstructor: Any?) {
        this.memberScope = scope
        this.constructors = constructors
        this.primaryConstructor = primaryConstructor
    }
}
