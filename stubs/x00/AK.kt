// Stand-in for an obfuscated Kotlin metadata type projection (a renamed library internal): its
// variance (a) and type (b), the members UiCallbacks' branch 19 reads.
package x00

class AK(@JvmField val a: Enum<*>?, @JvmField val b: Any?)
