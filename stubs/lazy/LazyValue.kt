// Stand-in for Kotlin's Lazy under the name the code's copy uses (lazy.LazyValue); a lazily computed value.
package lazy

interface LazyValue<out T> : Lazy<T>
