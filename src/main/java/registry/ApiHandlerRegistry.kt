package registry

import com.rallemex.corev2.managers.CSApiHandlerRegister

/**
 * The screens whose ApiHandler is registered; a screen leaves when its view is destroyed.
 */
class ApiHandlerRegistry {
    private val hosts = LinkedHashSet<CSApiHandlerRegister>()

    @Synchronized
    fun unregister(host: CSApiHandlerRegister) {
        hosts.remove(host)
    }
}

/** Hands out the one registry the app shares. */
object ApiHandlerRegistryProvider {
    private val registry = ApiHandlerRegistry()

    fun lazyRegistry(): Lazy<ApiHandlerRegistry> = lazyOf(registry)
}
