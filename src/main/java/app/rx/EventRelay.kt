package app.rx

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

/**
 * A relay that passes each accepted value to the observers subscribed at that moment, without
 * replaying earlier ones (the app's name for a publish relay). It never completes or fails.
 */
class EventRelay<T : Any> : Relay<T>() {
    private val relay = PublishRelay.create<T>()

    override fun accept(value: T) = relay.accept(value)

    override fun hasObservers(): Boolean = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)
}
