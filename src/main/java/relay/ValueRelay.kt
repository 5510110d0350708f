package relay

import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * A view model's latest value as a stream: empty when made with the constructor, seeded when made
 * with [createDefault]; each subscriber first gets the latest value.
 */
class ValueRelay<T : Any> private constructor(latest: BehaviorRelay<T>) : BaseStateRelay<T>(latest) {

    constructor() : this(BehaviorRelay.create())

    companion object {
        @JvmStatic
        fun <T : Any> createDefault(initial: T): ValueRelay<T> = ValueRelay(BehaviorRelay.createDefault(initial))
    }
}
