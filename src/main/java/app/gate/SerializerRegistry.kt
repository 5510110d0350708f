/*
 * Caches values per serial descriptor, each map further keyed by class kind.
 */
package app.gate

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.descriptors.SerialDescriptor
import w40.ClassKind2

class SerializerRegistry(mode: Int) {
    val cache: ConcurrentHashMap<SerialDescriptor, Map<ClassKind2, Any>> =
        when (mode) {
            1 -> ConcurrentHashMap(16)
            else -> ConcurrentHashMap()
        }

    /**
     * Returns null when either the descriptor or its kind has no entry.
     */
    fun find(descriptor: SerialDescriptor, kind: ClassKind2): Any? {
        val perDescriptor = cache[descriptor] ?: return null
        return perDescriptor.get(kind)
    }
}
