package app.common

/** Something that holds a single [value] for later readers. */
interface ValueHolder {
    val value: Any?
}
