package app.model6

/** The name the collection screens use for app.model6.Collection (declared in Collection2.kt). */
typealias Collection2 = Collection
