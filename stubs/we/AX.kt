// Stand-in for an obfuscated Kotlin reflection-internal holder (a renamed library internal): the
// flag UiCallbacks' branch 18 sets.
package we

class AX {
    @JvmField var a: Boolean = false
}
