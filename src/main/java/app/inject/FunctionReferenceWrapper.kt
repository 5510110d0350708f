/*
 * Adapts a function reference into a LiveData Observer that forwards each changed value to that
 * function. Equality and hash code follow the wrapped function, so two wrappers around equal
 * references compare equal.
 */
package app.inject

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class FunctionReferenceWrapper(
    @JvmField val kind: Int,
    function: (Any?) -> Any?
) : Observer<Any?>,
    FunctionAdapter {

    /**
     * The cast requires a function reference; a plain lambda throws ClassCastException here.
     */
    @JvmField
    val function: FunctionReferenceImpl = function as FunctionReferenceImpl

    override fun onChanged(value: Any?) {
        (function as (Any?) -> Any?).invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
