// Stand-in for Firebase Sessions' session-configs serializer internals: b is the default (empty)
// configs used in place of a corrupted store.
package gs

object F {
    @JvmField
    val b: Map<String, Any?> = emptyMap()
}
