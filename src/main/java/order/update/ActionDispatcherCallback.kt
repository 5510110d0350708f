package order.update

/**
 * A callback handed one value: the collection products adapter's item and "see more" clicks, and
 * the auth screen's hook that hands the login helper its host fragment.
 */
fun interface ActionDispatcher {
    operator fun invoke(value: Any?): Any?
}
