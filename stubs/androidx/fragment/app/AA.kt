// Stand-in for an obfuscated androidx.fragment flag holder (AA.ar, a FragmentManager debug switch)
// that the real fragment artifact does not carry under this name; holds the flag only.
package androidx.fragment.app

object AA {
    @JvmStatic var ar: Boolean = true
}
