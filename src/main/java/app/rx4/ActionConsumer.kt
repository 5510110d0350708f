/*
 * Adapts a Kotlin lambda to an RxJava Consumer that forwards each value.
 */
package app.rx4

import io.reactivex.functions.Consumer

class ActionConsumer(private val function: (Any) -> Unit) : Consumer<Any> {

    override fun accept(value: Any) {
        function(value)
    }
}
