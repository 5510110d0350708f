package global

import componentholder.SingletonHolder

/**
 * Reaches the application's singleton component from code that has no context at hand.
 */
object Factory {
    @JvmStatic
    @Volatile
    var holder: SingletonHolder? = null

    @JvmStatic
    fun singletonComponent(): Any =
        checkNotNull(holder) { "The application component is not built yet" }.get()
}
