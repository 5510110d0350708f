package app.io.buffer

import app.buffer.BufferedSource
import app.io.checks.checkBounds
import okio.ByteString
import kotlin.math.max
import kotlin.math.min

object BufferUtils {
    /**
     * Indexed by nibble value, so HEX_DIGITS[11] is 'b'.
     */
    @JvmField
    val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    /**
     * Returns the index of the first `byteCount` bytes of `bytes` in `source` between `fromIndex`
     * and `toIndex`, reading more data into the buffer as needed, or -1 if they are not found.
     */
    @JvmStatic
    fun indexOfBytes(
        source: BufferedSource,
        bytes: ByteString,
        byteCount: Int,
        fromIndex: Long,
        toIndex: Long,
    ): Long {
        val buffer = source.buffer
        val size = bytes.size.toLong()
        val count = byteCount.toLong()
        // byteCount is checked against bytes.size before anything is read.
        checkBounds(size, 0, count)
        if (source.closed) {
            throw IllegalStateException("closed")
        }
        var start = fromIndex
        while (true) {
            val result = SegmentSearch.indexOf(buffer, bytes, start, toIndex, byteCount)
            if (result != -1L) {
                return result
            }
            val bufferSize = buffer.size
            // A match starting before this index would already have been found. With 100 buffered
            // bytes and count 4, the next search starts at 97.
            val nextStart = bufferSize - count + 1L
            if (nextStart >= toIndex) {
                return -1L
            }
            if (bufferSize >= toIndex) {
                // The buffer already reaches toIndex: only a match starting in its tail could remain.
                val minPrefix = max(1L, bufferSize - toIndex + 1L).toInt()
                // Looks for a tail of the buffer that equals the start of bytes. If no such tail
                // of at least minPrefix bytes exists, reading more data cannot produce a match
                // before toIndex.
                var prefix = min(count, buffer.size - start + 1L).toInt() - 1
                if (minPrefix > prefix) {
                    return -1L
                }
                while (!buffer.rangeEquals(buffer.size - prefix, bytes, prefix)) {
                    if (prefix == minPrefix) {
                        return -1L
                    }
                    prefix--
                }
            }
            // Pulls up to 8192 more bytes into the buffer. End of stream ends the search with -1.
            if (source.source.read(buffer, 8192L) == -1L) {
                break
            }
            start = max(start, nextStart)
        }
        return -1L
    }

    @JvmStatic
    fun hexDigitValue(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
