/*
 * Adapts a Kotlin function into an RxJava Function, returning its result for each non-null event.
 */
package api.retry

import io.reactivex.functions.Function

class ActionMapper<Event, Result>(private val function: kotlin.jvm.functions.Function1<Event, Result>) :
    Function<Event, Result> {
    override fun apply(event: Event & Any): Result {
        return function.invoke(event)
    }

}
