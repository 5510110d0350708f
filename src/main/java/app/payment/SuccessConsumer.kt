/*
 * Adapts a Kotlin lambda into an RxJava Consumer, calling it and discarding its result.
 */
package app.payment

import io.reactivex.functions.Consumer

class SuccessConsumer(val function: (Any?) -> Any?) : Consumer<Any> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
