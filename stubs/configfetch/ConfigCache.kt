// Stand-in for Firebase Remote Config's ConfigCacheClient; keeps one container in memory.
package configfetch

import fetchtasks.Task

class ConfigCache {
    @Volatile var current: ConfigContainer? = null
        private set

    fun put(container: ConfigContainer): Task<ConfigContainer> {
        current = container
        return Task.done(container)
    }

    fun get(): Task<ConfigContainer?> = Task.done(current)
}
