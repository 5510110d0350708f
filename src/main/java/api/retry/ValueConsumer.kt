/*
 * Wraps a Kotlin lambda as an RxJava Consumer that calls notify for each accepted value.
 */
package api.retry

import io.reactivex.functions.Consumer

class NotificationConsumer<T : Any>(
    val notify: (T) -> Unit
): Consumer<T> {
    override fun accept(value: T) {
        notify.invoke(value)
    }
}
