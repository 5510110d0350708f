// Stand-ins for obfuscated androidx.fragment internals that the real fragment artifact does not carry
// under these names: the special-effects pass over a container's operations (G, its operation infos
// in c), and the listener told of one operation (H, told with an AI), as the app's copied branches use
// them.
package androidx.fragment.app

class G(@JvmField val c: MutableList<Any?> = ArrayList())

class AI

fun interface H {
    fun a(operation: AI)
}
