package api.request

import io.reactivex.internal.operators.observable.ObservableObserveOn

// Ignores the received value and always yields the wrapped observable.
class ObserveOnSupplier(private val observable: ObservableObserveOn<*>, private val mode: Int) : Function1<Int, Any> {
    /**
     * Every call returns the instance given to the constructor, whatever mode holds.
     */
    override fun invoke(u: Int): Any {
        return when (mode) {
            0 -> observable
            else -> observable
        }
    }
}
