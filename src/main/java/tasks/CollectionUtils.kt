package tasks

import global.Factory

/**
 * Reaches the application's singleton component from code that has no context at hand.
 */
object CollectionUtils {
    @JvmStatic
    fun component(): Any = Factory.singletonComponent()
}
