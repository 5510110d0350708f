package componentholder

import componentfactory.ComponentFactory
import componentmanager.ComponentManager
import global.Factory

/**
 * Hilt's ApplicationComponentManager: builds the application's singleton component once, on
 * first use, and keeps it for the life of the process.
 */
class SingletonHolder(private val factory: ComponentFactory) : ComponentManager {
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    init {
        Factory.holder = this
    }

    fun get(): Any {
        component?.let { return it }
        synchronized(lock) {
            component?.let { return it }
            return factory.create().also { component = it }
        }
    }

    override fun generatedComponent(): Any = get()
}
