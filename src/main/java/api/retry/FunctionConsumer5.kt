/*
 * Adapts a Kotlin function to an RxJava Consumer by calling it on each accept.
 */
package api.retry

import io.reactivex.functions.Consumer

class FunctionConSumer5<T>(
    private val emit: (T) -> Unit
): Consumer<T> {

    override fun accept(it: T) = emit(it)
}
