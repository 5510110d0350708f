/*
 * Key wrapping a KClass: equal and hashed by the class alone, and printed as its Java name.
 */
package kclass

import kotlin.reflect.KClass

public class ClassKey(public val klass: KClass<*>) {
    override fun equals(other: Any?): Boolean {
        return other is ClassKey && klass == other.klass
    }

    override fun hashCode(): Int {
        return klass.hashCode()
    }

    override fun toString(): String {
        return klass.java.name
    }
}
