/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, passing each event through.
 */
package api.retry

import io.reactivex.functions.Consumer

class FunctionConsumer4<Event>(private val function: kotlin.jvm.functions.Function1<Event, Unit>) :
    Consumer<Event> {
    override fun accept(event: Event) {
        return function.invoke(event)
    }

}
