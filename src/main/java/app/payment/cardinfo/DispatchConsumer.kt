/*
 * RxJava Consumer of non-null values that passes each one to actionHandler.
 */
package app.payment.cardinfo

import io.reactivex.functions.Consumer

class DispatchConsumer(
    val actionHandler: Function1<Any?, Unit>,
) : Consumer<Any> {

    override fun accept(value: Any) {
        actionHandler.invoke(value)
    }
}
