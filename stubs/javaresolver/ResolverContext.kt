// Stand-in for kotlin-reflect's LazyJavaResolverContext: the Java resolver's services and its lazily computed type qualifiers.
package javaresolver

import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class ResolverContext(val storage: StorageManager, val module: Any?) {
    var components: Any? = null
    var lazyTypeResolver: Any? = null
}
