package delegates

/** A form validator built on first use. */
typealias ValidatorLazy<T> = Lazy<T>
