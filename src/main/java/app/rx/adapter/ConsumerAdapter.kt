/*
 * Lets a Kotlin function that accepts null act as an RxJava Consumer.
 */
package app.rx.adapter

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(private val function: (T?) -> Unit) : Consumer<T?> {

    override fun accept(t: T?) = function.invoke(t)
}
