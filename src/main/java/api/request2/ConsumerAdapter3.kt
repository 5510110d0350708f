package api.request2

import io.reactivex.functions.Consumer

/**
 * Adapter to convert a function to an RxJava [Consumer].
 *
 * @param function The function to adapt.
 */
class ConsumerAdapter3<T>(private val function: (T) -> Unit) : Consumer<T> {
    /**
     * Forwards unchanged; anything the function throws propagates to RxJava.
     */
    override fun accept(value: T) {
        function(value)
    }
}
