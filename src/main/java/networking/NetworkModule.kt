package networking

/**
 * A module of the singleton component whose bindings are all static (ApiServiceFactory's); the
 * component only keeps the instance.
 */
class NetworkModule
