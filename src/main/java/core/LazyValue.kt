package core

/** A value built from [initializer] on first use and kept from then on. */
class LazyValue<out T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
