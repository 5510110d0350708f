package relay

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

/**
 * A relay that keeps the latest value it was given and replays it to every new subscriber before
 * the values that follow (the app's name for a behaviour relay). It never completes or fails.
 */
abstract class BaseStateRelay<T : Any> internal constructor(private val latest: BehaviorRelay<T>) : Relay<T>() {

    /** The latest value, or null while none was accepted. */
    val value: T?
        get() = latest.value

    fun hasValue(): Boolean = latest.hasValue()

    override fun accept(value: T) = latest.accept(value)

    override fun hasObservers(): Boolean = latest.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = latest.subscribe(observer)
}
