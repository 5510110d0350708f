package app.codec

/** Maps an optional int to a value. */
fun interface IntMapper {
    fun map(value: Int?): Any?
}
