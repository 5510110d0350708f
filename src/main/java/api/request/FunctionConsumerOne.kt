/*
 * Wraps an L as an RxJava Consumer and passes each value straight to it.
 */
package api.request

import io.reactivex.functions.Consumer
import kotlin.Function1 as L

class FunctionConsumerOne(private val function: L<Any?, Unit>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
