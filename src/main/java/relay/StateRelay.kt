package relay

import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * App-wide state held by AppBehaviour: empty when made with the constructor, seeded when made with
 * [createWith]; each subscriber first gets the latest value.
 */
class StateRelay<T : Any> private constructor(latest: BehaviorRelay<T>) : BaseStateRelay<T>(latest) {

    constructor() : this(BehaviorRelay.create())

    companion object {
        @JvmStatic
        fun <T : Any> createWith(initial: T): StateRelay<T> = StateRelay(BehaviorRelay.createDefault(initial))
    }
}
