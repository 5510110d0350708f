/*
 * Finds the public addSuppressed method of Throwable through reflection, once, when the object is
 * first initialized, and exposes it as a field that is left null when no match exists.
 */
package throwables

import java.lang.reflect.Method

object ThrowableReflection {

    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        var addSuppressedMethod: Method? = null
        for (method in methods) {
            if (method.name == "addSuppressed") {
                // Requiring a single Throwable parameter selects that exact overload, and the
                // first match ends the search.
                if (method.parameterTypes.size == 1
                    && method.parameterTypes[0] == Throwable::class.java
                ) {
                    addSuppressedMethod = method
                    break
                }
            }
        }
        // getSuppressed is looked up, but the result is not kept
        for (method in methods) {
            if (method.name == "getSuppressed") {
                break
            }
        }
        this.addSuppressedMethod = addSuppressedMethod
    }

}
