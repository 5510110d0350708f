/*
 * Wraps a one-argument function as a lifecycle observer and passes every changed value straight to
 * that function. All kind branches act alike. Equality and hashing go through the wrapped
 * function, so two adapters that wrap the same function compare equal and hash the same.
 */
package app.invoice

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(val kind: Int, val listener: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> listener(value)
            1 -> listener(value)
            2 -> listener(value)
            3 -> listener(value)
            4 -> listener(value)
            else -> listener(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // Any object that is both an observer and a function adapter is compared by its
            // delegate, whatever its class. Any other object is never equal.
            0 -> if ((other is Observer<*> && other is FunctionAdapter)) getFunctionDelegate() == other.functionDelegate else false
            1 -> if ((other is Observer<*> && other is FunctionAdapter)) getFunctionDelegate() == other.functionDelegate else false
            2 -> if ((other is Observer<*> && other is FunctionAdapter)) getFunctionDelegate() == other.functionDelegate else false
            3 -> if ((other is Observer<*> && other is FunctionAdapter)) getFunctionDelegate() == other.functionDelegate else false
            4 -> if ((other is Observer<*> && other is FunctionAdapter)) getFunctionDelegate() == other.functionDelegate else false
            else -> if ((other is Observer<*> && other is FunctionAdapter)) getFunctionDelegate() == other.functionDelegate else false
        }
    }

    /**
     * Every kind returns the same listener.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
            0 -> listener
            1 -> listener
            2 -> listener
            3 -> listener
            4 -> listener
            else -> listener
        }

    override fun hashCode(): Int {
        return when (kind) {
            // The hash follows the delegate, so it stays consistent with equals.
            0 -> getFunctionDelegate().hashCode()
            1 -> getFunctionDelegate().hashCode()
            2 -> getFunctionDelegate().hashCode()
            3 -> getFunctionDelegate().hashCode()
            4 -> getFunctionDelegate().hashCode()
            else -> getFunctionDelegate().hashCode()
        }
    }
}
