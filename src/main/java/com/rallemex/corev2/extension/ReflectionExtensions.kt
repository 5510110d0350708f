/*
 * Reads private fields and calls private methods by name through Java reflection on the static
 * type T, returning null when no member matches.
 */
package com.rallemex.corev2.extension

@Suppress("UNCHECKED_CAST")
inline fun <reified T> T.callPrivateFunc(name : String, vararg args: Any?): Any? {
    return T::class.java.declaredMethods.find { it.name == name }?.let {
        it.isAccessible = true
        it.invoke(this, *args)
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any, R> T.getPrivateProperty(name: String): R? =
    T::class.java.declaredFields.find { it.name == name }?.let {
        it.isAccessible = true
        it.get(this)
    } as? R
