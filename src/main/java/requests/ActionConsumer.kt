/*
 * Adapts a Kotlin function into an RxJava Consumer, discarding its result.
 */
package requests

import io.reactivex.functions.Consumer

class ActionConsumer<T>(private val function: Function1<T, Any?>): Consumer<T> {
    override fun accept(input: T) {
        function(input)
    }

}
