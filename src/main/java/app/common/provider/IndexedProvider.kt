package app.common.provider

/** Provides the item for an index. */
fun interface IndexedProvider {
    fun provide(index: Int): Any?
}
