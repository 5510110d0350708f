/*
 * Wraps a function as a LiveData Observer whose identity is the wrapped function; every value of
 * kind takes the same path.
 */
package app.ui.splash

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function; equality follows the wrapped function.
class FunctionObserver<T>(val kind: Int, val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        when (kind) {
            0 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter delegating to an equal function,
     * whatever its kind or class. hashCode uses the same delegate, so equal wrappers hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && function == (other as FunctionAdapter).getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && function == (other as FunctionAdapter).getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function
            else -> function
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> getFunctionDelegate().hashCode()
            else -> getFunctionDelegate().hashCode()
        }
    }
}
