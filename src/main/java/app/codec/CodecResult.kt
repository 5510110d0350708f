package app.codec

/** A value decoded on first read. */
class CodecResult<T>(val decoded: Lazy<T>)
