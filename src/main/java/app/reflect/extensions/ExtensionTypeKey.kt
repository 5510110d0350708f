/*
 * Identifies an extension type by its Kotlin class; keys with the same class are equal and print
 * as its Java name.
 */
package app.reflect.extensions

import kotlin.reflect.KClass

class ExtensionTypeKey(
    private val kClass: KClass<out Extension>
) {
    override fun equals(other: Any?): Boolean {
        return other is ExtensionTypeKey && kClass == other.kClass
    }

    override fun hashCode(): Int {
        return kClass.hashCode()
    }

    override fun toString(): String {
        return kClass.java.name
    }
}
