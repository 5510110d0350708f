package api.request

import io.reactivex.functions.Consumer

/**
 * Java interop wrapper for Function1<T, Unit>
 */
class ConsumerAdapter<T>(
    private val function: Function1<T, Unit>
) : Consumer<T> {
    override fun accept(t: T) {
        // Exceptions from the lambda are not caught here; the calling Rx operator receives them.
        function.invoke(t)
    }
}
