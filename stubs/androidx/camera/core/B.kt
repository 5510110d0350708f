// A stand-in for a CameraX internal type (obfuscated name B) whose field m one dispatcher branch
// reads; CameraX is not served by Maven Central. Holds only that field.
package androidx.camera.core

open class B(@JvmField val m: Any? = null)
