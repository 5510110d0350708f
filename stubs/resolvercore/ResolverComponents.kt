// Stand-in for kotlin-reflect's JavaResolverComponents: the module, the annotation-qualifier resolver and the class finder.
package resolvercore

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

class ResolverComponents(val module: ModuleDescriptor, val qualifierResolver: Any?, val finder: Finder) {
    /** Knows the class names of a package. */
    interface Finder {
        fun knownClassNames(packageName: FqName): Set<String>?
    }
}
