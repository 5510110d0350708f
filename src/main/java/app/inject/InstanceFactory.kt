package app.inject

/**
 * Supplies instances of [T] to the dependency graph; each get() may build a new one.
 */
interface InstanceFactory<T> {
    fun get(): T
}
