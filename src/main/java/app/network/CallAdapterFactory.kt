package app.network

/**
 * The network module of the dependency graph: the instance the singleton component passes to
 * ApiServiceFactory.createApiService.
 */
open class CallAdapterFactory
