/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each value through and discarding the
 * lambda's result.
 */
package api.retry

import io.reactivex.functions.Consumer

class ActionConsumer2(
    private val function: (t: Any) -> Any
) : Consumer<Any> {
    override fun accept(function: Any) {
        this.function(function)
    }
}
