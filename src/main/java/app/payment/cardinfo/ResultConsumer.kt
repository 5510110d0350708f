/*
 * Consumer of non-null values that forwards each one to resultInvoker.
 */
package app.payment.cardinfo

import io.reactivex.functions.Consumer

class ResultConsumer(
    val resultInvoker: Function1<Any?, Unit>,
) : Consumer<Any> {

    override fun accept(value: Any) {
        resultInvoker.invoke(value)
    }
}
