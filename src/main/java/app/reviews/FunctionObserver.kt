/*
 * Adapts a one-argument function into a LiveData Observer that also exposes that function as its
 * FunctionAdapter delegate.
 */
package app.reviews

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Forwards every value to the wrapped function; equality follows that function.
 class FunctionObserver(
    val kind: Int,
    val callback: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(event: Any?) { callback(event) }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal,
        // whatever its class or kind.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
