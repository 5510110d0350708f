/*
 * Adapts a Kotlin function into an RxJava Function, returning its result unchanged.
 */
package requests

import io.reactivex.functions.Function

class ErrorFunction(private val function: Function1<in Any?, out Any?>): Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }

}
