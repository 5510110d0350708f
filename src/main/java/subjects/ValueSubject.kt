package subjects

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.functions.Consumer

/**
 * A stream of values that keeps the latest one: each subscriber gets it first, then every value
 * passed to [accept].
 */
class ValueSubject<T : Any> private constructor(private val relay: BehaviorRelay<T>) : Observable<T>(), Consumer<T> {

    constructor() : this(BehaviorRelay.create())

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)

    override fun accept(value: T) = relay.accept(value)

    companion object {
        /** A subject whose first value is [value]. */
        @JvmStatic
        fun <T : Any> withValue(value: T): ValueSubject<T> = ValueSubject(BehaviorRelay.createDefault(value))
    }
}
